/*
 * Template date field built on the date picker widget. The view registers itself as its own
 * value-change listener, so every change runs the model's updater through onValueChanged.
 * setupInitialValues applies the model's default value, or the widget's current date when the
 * default is empty. setUpdaterEnabled has an empty body, so the updater cannot be switched off
 * through this view. Validation is left to the model.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.TemplateField;

public class TDate extends PmDateField implements TemplateView, PmWidget.ValueChangeListener<String> {

  public static final String TYPE = "date";

  final private TemplateModel model;
  final private TemplateViewBlock block;
  final private TemplateField field;
  protected TemplateModel.ValueUpdater updater;

  public TDate(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
    super(context);
    this.model = model;
    this.block = block;
    this.field = field;

    updater = new TemplateModel.ValueUpdater(this);
    // Registering the view itself makes onValueChanged below the listener that runs the updater.
    this.addValueChangedListener(this);
  }

  @Override
  public void setupInitialValues() {
    setTitle(field.label);
    setHint(field.hint);

    String CDefaultValue = model.getFieldDefaultValue(field);

    // With an empty default, the widget's own selected date is applied again instead of setting an
    // empty string.
    if(TextUtils.isEmpty(CDefaultValue)){
      setDateValue(selected);
    }else {
      setCurrentValue(CDefaultValue);
    }



  }

  @Override
  public void setUpdaterEnabled(Boolean enabled) {

  }

  @Override
  public void setValue(String value) {
    setCurrentValue(value);
  }

  @Override
  public String getValue() {
    return getCurrentValue();
  }

  @Override
  public String getPrettyValue() {
    // The raw value comes from getCurrentValue, while the display form comes from the selected
    // date through Format.toHumanDate.
    return Format.toHumanDate(getSelectedDate());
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
  public void setViewVisible(boolean visible) {
    boolean currentVisible = getVisibility() == View.VISIBLE;
    if (currentVisible != visible)
      this.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void updateView() {
    super.updateView();
  }

  @Override
  public boolean isViewVisible() {
    // The view counts as visible only when its parent block is also visible.
    return block.isBlockVisible() && (getVisibility() == View.VISIBLE);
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

	@Override
	public void onValueChanged(String value) {
    // Called for every value change of the widget and passes each change to the model's updater.
    updater.update();
	}

}
