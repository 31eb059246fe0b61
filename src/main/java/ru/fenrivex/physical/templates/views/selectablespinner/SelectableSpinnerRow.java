/*
 * A single removable row that shows one chosen item's description in a title view, next to a
 * delete button. The title starts disabled, and setUserInteractionEnabled switches it together
 * with the delete button's visibility. A delete click is handed to the registered Callback, which
 * decides whether and how the row goes away; the row never removes itself.
 */
package ru.fenrivex.physical.templates.views.selectablespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.TemplateControl;

public class SelectableSpinnerRow extends LinearLayout {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_del)
    View removeBtn;
    /**
     * Item shown by this row; the owner reads it back through getValue to build its joined value
     * string and its readable text.
     */
    private TemplateControl.Item value;
    private Callback callback;

    @SuppressWarnings("SameParameterValue")
    public SelectableSpinnerRow(Context context) {
        this(context, null);
    }

    public SelectableSpinnerRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableSpinnerRow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SelectableSpinnerRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with attachToRoot true puts the layout's views under this row, and it must run
        // before binding, which looks up title and btn_del among them.
        LayoutInflater.from(context).inflate(R.layout.item_selectable_spinner_row, this, true);
        ButterKnife.bind(this);
        title.setEnabled(false);
    }

    @SuppressWarnings("WeakerAccess")
    public TemplateControl.Item getValue() {
        return value;
    }

    public void setValue(TemplateControl.Item value) {
        this.value = value;
        // value must be non-null, since its description is read at once.
        title.setText(value.description);
    }

    public boolean validate() {
        return true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.btn_del)
    void deleteClicked() {
        // With no callback set, a delete click does nothing.
        if (callback != null) {
            callback.removeRow(this);
        }
    }

    public void setUserInteractionEnabled(boolean enabled) {
        title.setEnabled(enabled);
        // GONE rather than INVISIBLE, so a read-only row keeps no space for the button.
        removeBtn.setVisibility(enabled ? VISIBLE : GONE);
    }

    public interface Callback {
        void removeRow(SelectableSpinnerRow row);
    }

}
