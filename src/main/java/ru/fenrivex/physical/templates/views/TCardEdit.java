/*
 * Card-number input field linked to a template model. setupInitialValues takes the hint, the
 * default value and the label from the field and the model. The value is read and written as the
 * widget's current value. validate rejects an empty number with its own message and leaves every
 * other check to model.validateField. The class holds no ValueUpdater and ignores changes to other
 * fields.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.cytanex.api.model.TemplateField;

public class TCardEdit extends PmCardEditField implements TemplateView {
    public static final String TYPE = "card_edit";
    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    public TCardEdit(Context context, TemplateModel model,
                     TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
    }

    @Override
    public void setupInitialValues() {
        setHint(field.hint);
        setCurrentValue(model.getFieldDefaultValue(field));
        setTitle(field.label);
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    public TemplateModel getModel() {
        return model;
    }

    @Override
    public TemplateField getField() {
        return field;
    }

    @Override
    public TemplateViewBlock getParentViewBlock() {
        return block;
    }

    @Override
    public boolean validate() {
        // TextUtils.isEmpty catches both null and "", so the model only validates a number that
        // has content.
        if(TextUtils.isEmpty(getValue())) {
            setError(R.string.card_edit_error_number);
            return false;
        }

        // The model's verdict decides the result and any message it shows.
        return model.validateField(this);
    }

    @Override
    public void clearError() {
        setError(null);
    }

    @Override
    public void showError(String message) {
        setError(message);
    }

    @Override
    public void requestUserFocus() {
        // Focus goes to the inner EditText, so the text input itself receives it rather than the
        // wrapper.
        getEditText().requestFocus();
    }

    @Override
    public void setValue(String value) {
        setCurrentValue(value);
    }

    @Override
    public void setViewVisible(boolean visible) {
        // Visibility is set only when the requested state differs from this view's own.
        if ((getVisibility() == View.VISIBLE) != visible) {
            // A hidden field uses GONE, so it takes no layout space.
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // A field shown inside a hidden block still counts as hidden.
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
    }

    @Override
    public String getValue() {
        return getCurrentValue();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFieldValueChanged(String fieldName, String newValue) {
        // do nothing
    }

    @Override
    public void setUpdaterEnabled(Boolean enabled) {
        // do nothing
    }
}
