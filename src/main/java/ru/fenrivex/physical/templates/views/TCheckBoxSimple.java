/*
 * Boolean template field shown as a check box, whose value is stored in the model as "true" or
 * "false". setupInitialValues sets the label and parses the default value. Each change the widget
 * reports runs a ValueUpdater, which setUpdaterEnabled can switch on or off. Validation is left to
 * the model, and the pretty value is the field's label whatever the box's state.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.textHistoryView.CheckBoxField;
import ru.cytanex.api.model.TemplateField;

public class TCheckBoxSimple extends CheckBoxField implements TemplateView {

    public static final String TYPE = "checkbox_simple";
    /**
     * These two strings are the only values getValue produces.
     */
    public static final String BOX_CHECKED = "true";
    public static final String BOX_UN_CHECKED = "false";

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    private final TemplateModel.ValueUpdater updater;

    public TCheckBoxSimple(Context context, TemplateModel model, TemplateViewBlock block,
                           TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        this.updater = new TemplateModel.ValueUpdater(this, 0);

        // Registered at construction, so changes reported by the widget reach the updater from the
        // start.
        addValueChangedListener(val -> updater.update());
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        // Boolean.parseBoolean ignores case and returns false for null, so "TRUE" starts checked
        // and a missing default starts unchecked.
        setCurrentValue(Boolean.parseBoolean(model.getFieldDefaultValue(field)));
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
        requestFocus();
    }

    @Override
    public void setValue(String value) {
        // Unlike setup, this needs the exact "true", so "TRUE" unchecks the box.
        setCurrentValue(BOX_CHECKED.equals(value));
    }

    @Override
    public void setViewVisible(boolean visible) {
        if ((getVisibility() == View.VISIBLE) != visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // A field inside a hidden block counts as hidden even when its own view is visible.
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
    }

    @Override
    public String getValue() {
        return getCurrentValue() ? BOX_CHECKED : BOX_UN_CHECKED;
    }

    @Override
    public String getPrettyValue() {
        // The label alone is shown as the readable value, whether or not the box is checked.
        return field.label;
    }

    @Override
    public void setUpdaterEnabled(Boolean enabled) {
        updater.setEnabled(enabled);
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
    public void onFieldValueChanged(String fieldName, String newValue) {
        //do nothing
    }

    @Override
    public View getView() {
        return this;
    }
}
