/*
 * Ties a CheckBoxField to a template field, turning its boolean state into the string value "true"
 * or "" and back. The model's default is read with Boolean.parseBoolean at setup, but setValue
 * needs the exact string "true", so "TRUE" checks the box at setup but not through setValue.
 * Changes reach the model through a ValueUpdater. Validation adds a must-be-ticked rule for
 * visible checkbox_true fields before the model's own rules.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.textHistoryView.CheckBoxField;
import ru.cytanex.api.model.TemplateField;

/**
 * Checkbox for "checkbox" and "checkbox_true" controls. Its value is "true" when checked and ""
 * otherwise, so a required box must be ticked. A "checkbox_true" box (an agreement) must always be
 * ticked to pass validation.
 */
public class TCheckBox extends CheckBoxField implements TemplateView {

    public static final String TYPE = "checkbox";
    public static final String TYPE_TRUE = "checkbox_true";
    public static final String BOX_CHECKED = "true";

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    private final TemplateModel.ValueUpdater updater;

    public TCheckBox(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        this.updater = new TemplateModel.ValueUpdater(this, 0);
        setLinkable(true);
        addValueChangedListener(val -> updater.update());
    }

    /**
     * Looks up the title view by id on every call, so it returns null if the layout has no
     * R.id.title.
     */
    public TextView getTextTitle() {
        return findViewById(R.id.title);
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        // parseBoolean ignores case and gives false for null or anything other than "true", so a
        // missing default leaves the box unchecked.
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
        // A hidden agreement box is not forced. A failure here skips the model's check, so only
        // this message is shown.
        if (isViewVisible() && TYPE_TRUE.equals(field.control.type) && !getCurrentValue()) {
            showError(getContext().getString(R.string.payments_error_required));
            return false;
        }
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
        // This is an exact, case-sensitive match: "True" or null unchecks the box.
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
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
    }

    @Override
    public String getValue() {
        return getCurrentValue() ? BOX_CHECKED : "";
    }

    @Override
    public String getPrettyValue() {
        // The pretty value is the label whether or not the box is checked.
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
    }

    @Override
    public View getView() {
        return this;
    }
}
