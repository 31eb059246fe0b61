/*
 * Yes/no choice built from two check boxes that are kept mutually exclusive. Tapping either box
 * feeds back into setCurrentValue, which sets both boxes, locks the checked one, clears the error
 * text and notifies the registered listeners. A null value unchecks both boxes and leaves the
 * field unanswered; getCurrentValue and getAlternativeValue then both return false. Titles accept
 * HTML, and several PmWidget methods are accepted but do nothing.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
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

public class CheckBoxTwoVariantsField extends RelativeLayout implements PmWidget<Boolean> {
    @BindView(R.id.checkbox_yes) CheckBox checkBoxYes;
    @BindView(R.id.checkbox_no) CheckBox checkBoxNo;
    @BindView(R.id.text_error) TextView textError;
    @BindView(R.id.title_yes) TextView textTitleYes;
    @BindView(R.id.title_no) TextView textTitleNo;
    private final List<ValueChangeListener> valueChangeListeners = new ArrayList<>();

    public CheckBoxTwoVariantsField(Context context) {
        this(context, null);
    }

    public CheckBoxTwoVariantsField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxTwoVariantsField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.fragment_checkbox_two_variants, this, true);
        ButterKnife.bind(this);
        // Checking No means false and unchecking it means true, so both listeners funnel into the
        // same boolean value.
        checkBoxYes.setOnCheckedChangeListener((view, isChecked) -> setCurrentValue(isChecked));
        checkBoxNo.setOnCheckedChangeListener((view, isChecked) -> setCurrentValue(!isChecked));
    }

    @Override
    public void setCurrentValue(Boolean data) {
        if (data!=null){
            if (data){
                checkBoxYes.setChecked(true);
                checkBoxNo.setChecked(false);
                checkBoxYes.setEnabled(false);
                checkBoxNo.setEnabled(true);
            } else {
                checkBoxYes.setChecked(false);
                checkBoxNo.setChecked(true);
                checkBoxYes.setEnabled(true);
                checkBoxNo.setEnabled(false);
            }
        } else {
            // Listeners are detached while clearing, so unchecking a box does not re-enter this
            // method with a boolean and overwrite the null state. The enabled flags are left as
            // they were.
            checkBoxYes.setOnCheckedChangeListener(null);
            checkBoxNo.setOnCheckedChangeListener(null);
            checkBoxYes.setChecked(false);
            checkBoxNo.setChecked(false);
            checkBoxYes.setOnCheckedChangeListener((view, isChecked) -> setCurrentValue(isChecked));
            checkBoxNo.setOnCheckedChangeListener((view, isChecked) -> setCurrentValue(!isChecked));
        }

        // Runs for every value, including null, which is passed to the listeners unchanged.
        setError(null);
        notifyValueChanged(data);
    }

    @Override
    public Boolean getCurrentValue() {
        // Reports only the Yes box, so an unanswered (null) field also reads false.
        // getAlternativeValue tells that case apart from an explicit No.
        return checkBoxYes.isChecked();
    }

    public Boolean getAlternativeValue() {
        return checkBoxNo.isChecked();
    }

    public void setTitleYes(CharSequence text){
        Spanned spanned = HtmlUtils.getSpannedFromHtml(text);
        spanned = HtmlUtils.correctLinkPaths(spanned);
        textTitleYes.setText(spanned);
    }

    public void setTitleNo(CharSequence text){
        Spanned spanned = HtmlUtils.getSpannedFromHtml(text);
        spanned = HtmlUtils.correctLinkPaths(spanned);
        textTitleNo.setText(spanned);
    }
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        checkBoxYes.setEnabled(enable);
        checkBoxNo.setEnabled(enable);
    }

    @Override
    public void setError(CharSequence message) {
        textError.setText(message);
    }

    @Override
    public void addValueChangedListener(ValueChangeListener listener) {
        // A listener equal to one already registered is ignored, so each listener is notified once
        // per notification.
        if (valueChangeListeners.indexOf(listener) == -1)
            valueChangeListeners.add(listener);
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener listener) {
        if (valueChangeListeners.indexOf(listener) != -1)
            valueChangeListeners.remove(listener);
    }

    private void notifyValueChanged(Boolean data){
        for (ValueChangeListener l : valueChangeListeners) {
            l.onValueChanged(data);
        }
    }

    /**
     * The remaining PmWidget methods have no effect on this field.
     */
    @Override
    public void setSubText(CharSequence subTitle) {
    }

    @Override
    public void setHint(CharSequence hint) {
    }

    @Override
    public void setIcon(Drawable icon) {
    }

    @Override
    public void setIconEnabled(boolean enable) {
    }

    @Override
    public void setVisibilityFlags(int visFlags) {
    }

    @Override
    public void setTitle(CharSequence title) {

    }
}
