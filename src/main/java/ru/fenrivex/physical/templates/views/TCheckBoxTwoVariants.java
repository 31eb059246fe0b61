/*
 * Boolean template field with two variants, whose widget can also start unset. Its value is stored
 * in the model as "true" or "false", and its readable value is a localized checked or unchecked
 * string. setupInitialValues keeps a missing default as null instead of turning it into false.
 * Each change the widget reports runs a ValueUpdater, which setUpdaterEnabled can switch on or
 * off, and validation is left to the model.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.CheckBoxTwoVariantsField;
import ru.cytanex.api.model.TemplateField;

public class TCheckBoxTwoVariants extends CheckBoxTwoVariantsField implements TemplateView {

    public static final String TYPE = "checkbox_two_variants";
    public static final String BOX_CHECKED = "true";
    public static final String BOX_UN_CHECKED = "false";

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    private final TemplateModel.ValueUpdater updater;

    public TCheckBoxTwoVariants(Context context, TemplateModel model, TemplateViewBlock block,
                                TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        // Built with 0 and triggered from the listener registered just below.
        this.updater = new TemplateModel.ValueUpdater(this, 0);

        addValueChangedListener(val -> updater.update());
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        // With no default, null is passed rather than false, so the widget receives the unset
        // state as it is. Otherwise parseBoolean ignores case, so "True" becomes checked.
        setCurrentValue(model.getFieldDefaultValue(field) == null ? null : Boolean.parseBoolean(model.getFieldDefaultValue(field)));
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
        // Any string other than the exact "true", including null, becomes false, so setValue never
        // passes the unset state.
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
        // Visible only if both the parent block and this view are visible.
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
    }

    @Override
    public String getValue() {
        return getCurrentValue() ? BOX_CHECKED : BOX_UN_CHECKED;
    }

    @Override
    public String getPrettyValue() {
        // The readable value comes from string resources, so it follows the app's language, while
        // getValue stays "true" or "false".
        return getCurrentValue() ?
                getContext().getString(R.string.tcheckbox_checked) : getContext().getString(R.string.tcheckbox_unchecked);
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
