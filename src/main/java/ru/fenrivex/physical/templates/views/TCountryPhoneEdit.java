/*
 * Wraps the country phone field as a template form view. setupInitialValues merges the field's
 * validation rules into the widget's own rules, fills the label and the example hint, and applies
 * the model default. Each value change runs the model's updater. Validation relies only on the
 * widget's check(). getPrettyValue joins the country's dial code with the typed number.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.cytanex.api.model.TemplateField;

public class TCountryPhoneEdit extends PmCountryPhoneField implements TemplateView {

  public static final String TYPE = "country_phone_edit";

  private final TemplateModel model;
  private final TemplateViewBlock block;
  private final TemplateField field;
  private final TemplateModel.ValueUpdater updater;

  public TCountryPhoneEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
    super(context);

    this.model = model;
    this.block = block;
    this.field = field;

    updater = new TemplateModel.ValueUpdater(this);

    addValueChangedListener(value -> updater.update());
  }

  @Override
  public void setupInitialValues() {
    // Rules are copied into a new list or appended to the existing one. field.validationRules is
    // then set to null, so a second setup call does not add the same rules again. The field object
    // itself is changed by this.
    if ((field.validationRules != null) && !field.validationRules.isEmpty()) {
      if (rules == null)
        rules = new ArrayList<>(field.validationRules);
      else
        rules.addAll(field.validationRules);

      field.validationRules = null;
    }
    label.setText(field.label);
    // With no hint the example line is hidden, so no empty row is left.
    if (TextUtils.isEmpty(field.hint)) {
      example.setVisibility(View.GONE);
    } else {
      example.setVisibility(View.VISIBLE);
      example.setText(field.hint);
    }
    setValue(model.getFieldDefaultValue(field));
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
    // Only the widget's own check and the merged rules decide the result; model.validateField is
    // not called here.
    return check();
  }

  @Override
  public void clearError() {
    setError(null);
  }

  @Override
  public void showError(String text) {
    setError(text);
  }

  @Override
  public void requestUserFocus() {
    requestFocus();
  }

  @Override
  public void onFieldValueChanged(String oldValue, String newValue) {

  }

  @Override
  public void setValue(String value) {
    setCurrentValue(value);
  }

  @Override
  public void setViewVisible(boolean visible) {
    // Only this view's visibility is compared; the parent block's state is not part of the check.
    boolean currentVisible = isViewVisible();
    if (currentVisible != visible)
      this.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

	@Override
	public boolean isViewVisible() {
    return (getVisibility() == View.VISIBLE);
	}

  @Override
  public String getValue() {
    return getCurrentValue();
  }

  @Override
  public String getPrettyValue() {
    // Returns an empty string when no country is selected or no digits have been entered.
    if (selected == null)
      return "";

    final Editable editable = editText.getText();
    if (TextUtils.isEmpty(editable))
      return "";

    // With id "ru", dial code "7" and text "9001234567" the result is "+7 9001234567". For any
    // other country, such as dial code "44" with "2071234567", there is no space: "+442071234567".
    return "ru".equalsIgnoreCase(selected.getId()) ? String.format("+%1$s %2$s", selected.getDialCode(), editable) : String.format("+%1$s%2$s", selected.getDialCode(), editable);
  }

  @Override
  public void setUpdaterEnabled(Boolean enabled) {
    updater.setEnabled(enabled);
  }

  @Override
  public void setUserInteractionEnabled(boolean enabled) {
    this.setEnabled(enabled);
  }

  @Override
  public boolean isUserInteractionEnabled() {
    return this.isEnabled();
  }

  @Override
  public View getView() {
    return this;
  }
}
