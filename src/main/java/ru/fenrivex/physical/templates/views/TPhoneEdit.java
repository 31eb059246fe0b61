/*
 * Binds a phone-number input widget to a template field so the template model can read, write,
 * validate, show or hide it. The constructor stores the model, parent block and field, and wires
 * every value change to a ValueUpdater built around this view, so edits reach the model without
 * further calls. setupInitialValues has to run after construction to fill in the title, the
 * model's default value and the hint. Errors, focus, visibility and enabled state go straight to
 * the widget's own methods.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.cytanex.api.model.TemplateField;

public class TPhoneEdit extends PmPhoneEditField implements TemplateView {
    private final TemplateField field;

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateModel.ValueUpdater updater;

    public TPhoneEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        this.updater = new TemplateModel.ValueUpdater(this);
        // Each value change asks the updater to push the new value; setUpdaterEnabled passes its
        // flag to this same updater.
        addValueChangedListener(newValue -> this.updater.update());
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setCurrentValue(model.getFieldDefaultValue(field));
        setHint(field.hint);
    }

    @Override
    public void onFieldValueChanged(String name, String value) { }

    @Override
    public void setValue(String value) {
        setCurrentValue(value);
    }

    @Override
    public String getValue() {
        // Returns the widget's current value, which is what the model reads; getPrettyValue below
        // reads the edit text instead.
        return getCurrentValue();
    }

    /**
     * The number as shown in the field (with the mask's grouping).
     */
    @Override
    public String getPrettyValue() {
        return getEditText().getText().toString();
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
        // Validation is delegated to the model, which receives this view and so can read its field
        // and value.
        return model.validateField(this);
    }

    @Override
    public void clearError() {
        setError(null);
    }

    @Override
    public void showError(String error) {
        setError(error);
    }

    @Override
    public void requestUserFocus() {
        requestFocus();
    }

    @Override
    public void setViewVisible(boolean visible) {
        // Only VISIBLE counts as shown, so an INVISIBLE view is treated as hidden and
        // setViewVisible(false) leaves it INVISIBLE rather than switching it to GONE.
        if (isViewVisible() != visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        return getVisibility() == View.VISIBLE;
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
    public void setUpdaterEnabled(Boolean enabled) {
        updater.setEnabled(enabled);
    }

    @Override
    public View getView() {
        return this;
    }
}
