/*
 * Generic text-entry template field. The constructor sets up the edit text from the field
 * description: multi-line with a line limit for control type "text", and a key listener chosen by
 * field.type. It also adds a listener that runs the model's updater on every change. Values are
 * read and written through the widget's current value, and validation is left to the model.
 * getPrettyValue masks password input.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.InputType;
import android.text.method.DialerKeyListener;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.TemplateField;

public class TEdit extends PmEditField implements TemplateView {

  /**
   * Line limit while the field is editable. setUserInteractionEnabled raises it to 20 when
   * interaction is off.
   */
  private static final int EDIT_TEXT_MAX_LINES = 3;

  protected final TemplateModel model;
  protected final TemplateField field;
  protected final TemplateViewBlock block;
  protected TemplateModel.ValueUpdater updater;
  protected PmWidget.ValueChangeListener<String> updaterListener;

  public TEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
    super(context);

    this.model = model;
    this.field = field;
    this.block = block;

    updater = new TemplateModel.ValueUpdater(this);
    // The listener is kept in a protected field as well as being added to the widget.
    addValueChangedListener(updaterListener = value -> updater.update());

    //prepare
    editValue = getEditText();

    //override setup
    if ("text".equals(field.control.type)) {
      // Multi-line text is allowed only for control type "text", together with the line limit.
      editValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      editValue.setMaxLines(EDIT_TEXT_MAX_LINES);
    }
    // The key listener decides which characters can be typed; see getKeyListener for each type.
    editValue.setKeyListener(getKeyListener(field.type));

    //default
    setIcon(R.drawable.ic_field_other);
  }

  @Override
  public void setupInitialValues() {
    setHint(field.hint);
    // The model's default value is applied before the title.
    setCurrentValue(model.getFieldDefaultValue(field));
    setTitle(field.label);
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
  public TemplateModel getModel() {
    return model;
  }

  @Override
  public TemplateField getField() {
    return this.field;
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
  public boolean isViewVisible() {
    return block.isBlockVisible() && (getVisibility() == View.VISIBLE);
  }

  /**
   * returns '*' if input type is password
   */
  @Override
  public String getPrettyValue() {
    String value = getValue();
    int type = getEditText().getInputType();
    // Masks the value when the input type has either password variation's bits set. For example,
    // "1234" becomes "****", one asterisk per character.
    if (((type & InputType.TYPE_NUMBER_VARIATION_PASSWORD) == InputType.TYPE_NUMBER_VARIATION_PASSWORD) ||
        ((type & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
      int length = value.length();
      StringBuilder sb = new StringBuilder(length);
      String mask = "*";
      for (int i = 0; i < length; i++) {
        sb.append(mask);
      }
      return sb.toString();
    } else {
      return value;
    }
  }

  @Override
  public void setUserInteractionEnabled(boolean enabled) {
    // The line limit changes only for "text" controls; other types keep their own line settings.
    if ("text".equals(field.control.type)) {
      editValue.setMaxLines(enabled ? EDIT_TEXT_MAX_LINES : 20);
    }

    this.setEnabled(enabled);
  }

  @Override
  public boolean isUserInteractionEnabled() {
    return this.isEnabled();
  }

  @Override
  public void setUpdaterEnabled(Boolean enabled) {
    updater.setEnabled(enabled);
  }

  @Override
  public View getView() {
    return this;
  }

  
  // =========================
  // STATIC
  // =========================

  protected static KeyListener getKeyListener(String type) {
  	// A null type gets the plain text listener, the same as an unknown type.
  	if (type == null) {
  		return TextKeyListener.getInstance();
    }
    // "phone" allows dialer characters; "decimal" allows digits and a decimal point but no sign;
    // "integer" allows only digits. Any other type gets plain text input.
    switch (type) {
      case "phone":
        return DialerKeyListener.getInstance();

      case "decimal":
        return DigitsKeyListener.getInstance(false, true);

      case "integer":
        return DigitsKeyListener.getInstance(false, false);

      default:
        return TextKeyListener.getInstance();
    }
  }

}
