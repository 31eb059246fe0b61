/*
 * A Boolean form field that shows a title, an optional icon, an error line, a hint line with an
 * info image, and a toggle switch. The constructor inflates the layout, binds the child views,
 * applies the styled attributes through the same setters that callers use, and wires the switch
 * back into the stored value. User toggles and setCurrentValue both store the value, sync the
 * switch and notify listeners; setCurrentValueNoUpdate does the same without notifying.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.HtmlUtils;

public class SwitchField extends RelativeLayout implements PmWidget<Boolean> {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_error)
    TextView textError;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.switch_selector)
    SwitchCompat switchSelector;
    @BindView(R.id.text_hint_info)
    TextView hintInfo;
    @BindView(R.id.img_info)
    ImageView imageInfo;

    /**
     * Holds the registered listeners, kept unique and notified in the order they were added.
     */
    private final List<ValueChangeListener> valueChangeListeners = new ArrayList<>();

    /**
     * Holds the last value set or toggled; it is null until then, and getCurrentValue reports null
     * as false.
     */
    private Boolean value;

    public SwitchField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before binding, and binding before the attribute loop, because the
        // setters below write to the bound views.
        LayoutInflater.from(context).inflate(R.layout.widget_switch, this, true);
        ButterKnife.bind(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PmSpinner);
        try {
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                // indices of the PmSpinner styleable attributes
                switch (attr){
                    case 0:
                        setHint(a.getString(attr));
                        break;
                    case 1:
                        setIcon(a.getDrawable(attr));
                        break;
                    case 2:
                        setIconEnabled(a.getBoolean(attr, true));
                        break;
                    case 3:
                        setTitle(a.getText(attr));
                        break;
                    case 4:
                        setVisibilityFlags(a.getInt(attr, DEFAULT_VISIBILITY_FLAGS));
                        break;
                }
            }
        }
        finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            a.recycle();
        }


        hintInfo.setClickable(true);
        hintInfo.setMovementMethod(LinkMovementMethod.getInstance());

        switchSelector.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Both value setters write the stored value before calling setChecked, so when they
            // move the switch this check sees no difference and nothing is notified twice. A real
            // toggle, for example from a null value to true, differs and goes through
            // setCurrentValue.
            if (!Boolean.valueOf(isChecked).equals(value)) {
                setCurrentValue(isChecked);
            }
        });
    }

    public void removeIcon() {
        imageIcon.setVisibility(View.GONE);
    }

    public SwitchField(Context context) {
        this(context, null);
    }

    public SwitchField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setSubText(CharSequence subText) {
        // not use
    }

    public void removeInfoFields() {
        hintInfo.setVisibility(View.GONE);
        imageInfo.setVisibility(View.GONE);
    }

    public void addInfoFields(CharSequence hint, Drawable drawableInfo) {
        hintInfo.setVisibility(View.VISIBLE);
        hintInfo.setText(hint);
        imageInfo.setVisibility(View.VISIBLE);
        imageInfo.setImageDrawable(drawableInfo);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchSelector.setEnabled(enabled);
    }

    @Override
    public void setCurrentValue(Boolean value) {
        this.value = value;
        // The value must be non-null, since setChecked takes a primitive boolean and unboxing null
        // throws.
        switchSelector.setChecked(value);
        notifyValueChanged(value);
    }

    /**
     * Listeners are not called here, and the switch listener sees no change either, so the update
     * is silent.
     */
    public void setCurrentValueNoUpdate(Boolean value) {
        this.value = value;
        switchSelector.setChecked(value);
    }

    @Override
    public Boolean getCurrentValue() {
        return this.value != null ? this.value : false;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is parsed as HTML and its links adjusted, then made clickable the same way as
        // the hint text.
        final Spanned spannedHtmlString = HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(title));
        textTitle.setClickable(true);
        textTitle.setMovementMethod(LinkMovementMethod.getInstance());
        textTitle.setText(spannedHtmlString);
    }

    @Override
    public void setHint(CharSequence hint) {
        // not use
    }

    @Override
    public void setError(CharSequence error) {
        // Only null hides the error; an empty string still leaves the error view visible with no
        // text.
        final boolean isEmpty = (error == null);
        textError.setText(isEmpty ? "" : error);
        textError.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public void setError(int errorRes) {
        // A resource id of 0 counts as no error and hides the view.
        setError(errorRes == 0 ? null : getContext().getString(errorRes));
    }

    @Override
    public void setIcon(Drawable icon) {
        imageIcon.setImageDrawable(icon);
    }

    @Override
    public void setVisibilityFlags(int flags) {
        // Each bit is tested on its own, so flags of 0 hide both the error and the icon.
        // setIconEnabled and removeIcon also change the icon visibility, and whichever runs last
        // wins.
        textError.setVisibility((flags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);
        imageIcon.setVisibility((flags & FLAG_ICON_VISIBLE) > 0 ? VISIBLE : GONE);
    }

    @Override
    public void addValueChangedListener(ValueChangeListener listener) {
        // indexOf compares with equals, so a listener equal to one already added is ignored.
        if(valueChangeListeners.indexOf(listener) == -1) {
            valueChangeListeners.add(listener);
        }
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener listener) {
        if(valueChangeListeners.indexOf(listener) != -1) {
            valueChangeListeners.remove(listener);
        }
    }

    @Override
    public void setIconEnabled(boolean isEnabled) {
        imageIcon.setVisibility(isEnabled ? VISIBLE : GONE);
    }

    private void notifyValueChanged(Boolean newValue) {
        for(ValueChangeListener listener : valueChangeListeners) {
            listener.onValueChanged(newValue);
        }
    }

    public TextView getTextTitle() {
        return textTitle;
    }
}
