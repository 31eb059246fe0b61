/*
 * Shows a template field as a plain button whose text is the field label. It fills in the
 * TemplateView contract with fixed answers: it always validates, has no pretty value, and ignores
 * values, errors and field changes. Visibility and enabling go straight to the Android view.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateField;

public class TButton extends AppCompatButton implements TemplateView {

    public static final String TYPE = "button";

    protected final TemplateModel model;
    protected final TemplateField field;
    protected final TemplateViewBlock block;

    public TButton(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.field = field;
        this.block = block;
    }

    @Override
    public String getValue() {
        // Returns the shown text, which is the field label after setupInitialValues.
        return getText().toString();
    }

    @Override
    public void setValue(String value) {
        // no-op
    }

    @Override
    public void clearError() {
        // no-op
    }

    @Override
    public String getPrettyValue() {
        // Returns null, unlike getValue, so callers that build a summary must allow for it.
        return null;
    }

    @Override
    public void setupInitialValues() {
        // The label is applied here, not in the constructor, so the button stays blank until
        // setupInitialValues runs.
        setText(field.label);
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
    public void requestUserFocus() {
        // Uses the plain view focus request with no keyboard or scrolling.
        super.requestFocus();
    }

    @Override
    public void setViewVisible(boolean visible) {
        // Compares against the button's own visibility only, so hiding it while its block is
        // hidden still takes effect when the block is shown again.
        if ((getVisibility() == View.VISIBLE) != visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Visible only when both the button and its block are visible; hiding the block leaves the
        // button's own flag unchanged.
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showError(String error) {
        // no-op
    }

    @Override
    public void onFieldValueChanged(String fieldName, String value) {
        // no-op
    }

    @Override
    public boolean validate() {
        // Never blocks the form, since the button holds no input.
        return true;
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    /**
     * The button has no value updater, so this call is ignored.
     */
    @Override
    public void setUpdaterEnabled(Boolean enabled) {
        // no-op
    }

}
