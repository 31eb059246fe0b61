/*
 * Presents a template field as an on/off switch whose value the model sees as the strings "true"
 * and "false". Construction wires every toggle to clear any shown error and then trigger the
 * model's ValueUpdater. setupInitialValues must follow construction to load the title, hint and
 * default state. Reads and writes convert between the widget's boolean and the two string
 * constants, and getPrettyValue gives a localized checked or unchecked label.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.SwitchField;
import ru.cytanex.api.model.TemplateField;

public class TSwitch extends SwitchField implements TemplateView {
    /**
     * Control type that the factory matches to build this view.
     */
    public static final String TYPE = "switch";
    /**
     * Only this exact lowercase string checks the switch in setValue(String).
     */
    public static final String SWITCH_CHECKED = "true";
    public static final String SWITCH_UN_CHECKED = "false";
    private final TemplateField field;
    private final TemplateViewBlock block;
    private final TemplateModel model;
    private final TemplateModel.ValueUpdater updater;

    public TSwitch(Context context,
                   TemplateModel model,
                   TemplateViewBlock block,
                   TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        updater = new TemplateModel.ValueUpdater(this, 50);
        addValueChangedListener(newValue -> {
            // Any error shown on the switch disappears on the first toggle, before the model hears
            // of the change.
            clearError();
            updater.update();
        });
    }

    @Override
    public void onFieldValueChanged(String fieldName, String value) { }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setHint(field.hint);
        // Boolean.parseBoolean ignores case and treats null as false, so a default of "TRUE"
        // checks the switch here, whereas setValue(String) accepts only "true".
        setCurrentValue(Boolean.parseBoolean(model.getFieldDefaultValue(field)));
    }

    @Override
    public void setValue(String checkedString) {
        // Exact, case-sensitive match: null, "TRUE" or "1" all leave the switch unchecked.
        setCurrentValue(SWITCH_CHECKED.equals(checkedString));
    }

    public void setValue(Boolean checked) {
        setCurrentValue(checked);
    }

    @Override
    public String getValue() {
        // Always one of the two constants, whatever string produced the state; a default of "TRUE"
        // reads back as "true".
        return getCurrentValue() ? SWITCH_CHECKED : SWITCH_UN_CHECKED;
    }

    @Override
    public String getPrettyValue() {
        boolean checked = getCurrentValue();
        // The label is looked up from resources at call time, so it follows the context's current
        // locale.
        return getContext().getString(checked ? R.string.tcheckbox_checked : R.string.tcheckbox_unchecked);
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
    public void showError(String errorMessage) {
        setError(errorMessage);
    }

    @Override
    public void requestUserFocus() {
        requestFocus();
    }

    @Override
    public void setViewVisible(boolean visible) {
        if ((getVisibility() == View.VISIBLE) != visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Also false while the parent block is hidden. setViewVisible checks only this view's
        // own visibility, so a hide request still applies while the block is hidden.
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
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
