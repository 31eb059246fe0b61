/*
 * Wraps a checkbox with a clickable HTML title and an error line, and exposes the checked state as
 * a Boolean widget value. A tap on the box or on the title ends in setCurrentValue through the
 * checkbox's change listener. That call clears the error and notifies each registered listener.
 * Several widget setters are accepted but do nothing here.
 */
package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.ui.widgets.PmWidget;

public class CheckBoxField extends RelativeLayout implements PmWidget<Boolean> {

    @BindView(R.id.title)
    TextView textTitle;

    @BindView(R.id.checkbox_sign)
    CheckBox checkBox;

    @BindView(R.id.text_error)
    TextView textError;

    private final List<ValueChangeListener> valueChangeListeners = new ArrayList<>();

    public CheckBoxField(Context context) {
        this(context, null);
    }

    public CheckBoxField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view before ButterKnife.bind, because binding looks up
        // the three child views by id.
        LayoutInflater.from(context).inflate(R.layout.fragment_checkbox_sign, this, true);
        ButterKnife.bind(this);

        // Routes every checked change, whether from a tap or from code, into setCurrentValue so
        // listeners are notified in one place.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setCurrentValue(isChecked));

        // Tapping the title toggles the box, which then fires the change listener above.
        textTitle.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is parsed as HTML and its link paths are adjusted before display. Links only
        // respond to taps after setLinkable(true).
        Spanned html = HtmlUtils.getSpannedFromHtml(title);
        Spanned correctedSpanned = HtmlUtils.correctLinkPaths(html);
        textTitle.setText(correctedSpanned);
    }

    @Override
    public void setVisibilityFlags(int visibilityFlags) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    @Override
    public void setIconEnabled(boolean enabled) {
    }

    @Override
    public void setIcon(Drawable icon) {
    }

    @Override
    public void setHint(CharSequence hint) {
    }

    @Override
    public Boolean getCurrentValue() {
        return checkBox.isChecked();
    }

    /**
     * newValue must not be null, because comparing it with the primitive isChecked() unboxes it.
     * Example: the box is unchecked and setCurrentValue(true) is called. It calls
     * setChecked(true), and the listener re-enters with true. The states now match, so the error
     * is cleared and listeners get true exactly once. Calling again with true skips setChecked but
     * still notifies.
     */
    @Override
    public void setCurrentValue(Boolean newValue) {
        if (checkBox.isChecked() != newValue) {
            checkBox.setChecked(newValue); // the change listener calls back here and notifies once
            return;
        }
        setError(null);
        notifyValueChanged(newValue);
    }

    @Override
    public void setError(CharSequence errorMessage) {
        textError.setText(errorMessage);
    }

    @Override
    public void setSubText(CharSequence subText) {
    }

    @Override
    public void addValueChangedListener(ValueChangeListener listener) {
        // Duplicates are judged by equals, so one listener is registered at most once.
        if (valueChangeListeners.indexOf(listener) == -1)
            valueChangeListeners.add(listener);
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener listener) {
        if (valueChangeListeners.indexOf(listener) != -1)
            valueChangeListeners.remove(listener);
    }

    private void notifyValueChanged(Boolean newValue) {
        for (ValueChangeListener l : valueChangeListeners)
            l.onValueChanged(newValue);
    }

    public void setLinkable(boolean linkable) {
        if (linkable) textTitle.setMovementMethod(LinkMovementMethod.getInstance());
        else textTitle.setMovementMethod(null);
    }
}
