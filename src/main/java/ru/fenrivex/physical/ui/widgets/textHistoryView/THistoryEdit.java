/*
 * Presents a text field with a history list as one field of a template form, holding the model,
 * the enclosing block and the field description it was built for. Every value change from the
 * widget calls the value updater, which setUpdaterEnabled can switch on or off. setupInitialValues
 * fills the hint, the history entries and the starting value from the field and the model. Several
 * form hooks, such as errors, focus and setValue, are left empty.
 */
package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class THistoryEdit extends TextHistoryView implements TemplateView {

    public static final String TYPE = "historyType";

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    private final TemplateModel.ValueUpdater updater;

    public THistoryEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);

        this.model = model;
        this.block = block;
        this.field = field;

        updater = new TemplateModel.ValueUpdater(this, 0);

        // Registered once in the constructor, so each later value change of the widget triggers
        // updater.update().
        addValueChangedListener(value -> updater.update());
    }

    @Override
    public void setupInitialValues() {
        setHint(field.hint);
        // History entries are the value of each item in the field's control item list.
        setHistoryItems(
                I.of(field.control.items).map(x -> x.value)
                        .toList());
        setCurrentValue(model.getFieldDefaultValue(field));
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
    public void onFieldValueChanged(String fieldName, String fieldValue) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setViewVisible(boolean visible) {
        // Visibility is only changed when it differs. Hiding uses GONE, so the field takes no
        // space in the layout.
        if (isViewVisible() != visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public String getValue() {
        // Reads the text straight from the inherited edit box rather than from any stored value.
        return editValue.getText().toString();
    }

    @Override
    public void setValue(String value) {

    }

    @Override
    public void setUpdaterEnabled(Boolean enabled) {
        updater.setEnabled(enabled);
    }

    @Override
    public boolean validate() {
        // This input field doesn't validate
        return true;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void clearError() {

    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        // Enabling and disabling act on the edit box only, and isUserInteractionEnabled reads the
        // same flag back.
        editValue.setEnabled(enabled);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return editValue.isEnabled();
    }

    @Override
    public String getPrettyValue() {
        return null;
    }

    @Override
    public void requestUserFocus() {

    }
}
