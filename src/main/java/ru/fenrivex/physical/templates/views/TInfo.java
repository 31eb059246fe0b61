/*
 * Read-only info view in a template. The header shows the field label and the content shows the
 * model's default value. validate always returns true, interaction is reported as off, and calls
 * for errors, focus, interaction and the updater do nothing. The left margin comes from
 * currentMargin, which a bit in the visibility flags sets to 16 or 0 dp. The header and the
 * content share one LayoutParams object.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.InfoView;
import ru.cytanex.api.model.TemplateField;

import spike.utils.ResUtils;

public class TInfo extends InfoView implements TemplateView {

  public static final String TYPE = "info";

  protected final TemplateModel model;
  protected final TemplateField field;
  private final TemplateViewBlock block;
  private final Context context;
  /**
   * Left margin in dp, converted to pixels when applied. setVisibilityFlags sets it to 16 or 0.
   */
  private int currentMargin = 16;

  public TInfo(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
    super(context, field.type);
    this.model = model;
    this.block = block;
    this.field = field;
    this.context = context;
    setLayoutParams(context);
  }

  protected void setLayoutParams(Context context) {
    // Only the left margin changes; the other margins keep their values. The same params object is
    // then given to both the header and the content.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.textHeader.getLayoutParams();
    params.setMargins(ResUtils.dp2px(context, currentMargin), params.topMargin, params.rightMargin, params.bottomMargin);
    this.textHeader.setLayoutParams(params);
    this.textContent.setLayoutParams(params);
  }

  public void setMargins(Integer marginLeft, Integer marginTop, Integer marginRight, Integer marginBottom) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.textHeader.getLayoutParams();
    // All four margins are converted from dp to pixels. They apply to both views through the
    // shared params object.
    params.setMargins(ResUtils.dp2px(context, marginLeft),
      ResUtils.dp2px(context, marginTop),
      ResUtils.dp2px(context, marginRight),
      ResUtils.dp2px(context, marginBottom));
    this.textHeader.setLayoutParams(params);
    this.textContent.setLayoutParams(params);
  }

  public void setColorText(Integer textColor) {
    // Only the header color changes; setContentColorText sets the content color.
    this.textHeader.setTextColor(textColor);
  }

  public void setContentColorText(Integer textColor) {
    this.textContent.setTextColor(textColor);
  }

	public void setTextSize(Integer textSize) {
		this.textHeader.setTextSize(textSize);
	}

	public void setContentTextSize(Integer textSize) {
		this.textContent.setTextSize(textSize);
	}

  @Override
  public void setupInitialValues() {
    setHeaderText(field.label);
    setContentText(model.getFieldDefaultValue(field));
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
  public void clearError() {

  }

  @Override
  public boolean validate() {
    return true;
  }

  @Override
  public void showError(String text) {

  }

  @Override
  public void requestUserFocus() {

  }

  @Override
  public void setValue(String value) {
    setContentText(value);
  }

  /**
   * Динамически установить значение Content, для показа текста
   */
  public void setClickableText(CharSequence value) {
    // Empty text hides the content view instead of showing a blank line.
    if (TextUtils.isEmpty(value)) {
      textContent.setVisibility(View.GONE);
    } else {
      textContent.setVisibility(View.VISIBLE);
      textContent.setText(value);
    }
  }

  @Override
  public void setViewVisible(boolean visible) {
    boolean currentVisible = isViewVisible();
    // Only this view's own visibility is compared, not the parent block's state.
    if (currentVisible != visible)
      this.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean isViewVisible() {
    return (this.getVisibility() == View.VISIBLE);
  }

  @Override
  public void setUserInteractionEnabled(boolean enabled) {

  }

  @Override
  public boolean isUserInteractionEnabled() {
    // Always false, whatever setUserInteractionEnabled was given.
    return false;
  }

  @Override
  public void setUpdaterEnabled(Boolean enabled) {

  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public String getValue() {
    return getValueText().toString();
  }

  @Override
  public void setVisibilityFlags(int visibilityFlags) {
    // Only bit 8 is read. For example, flags 9 has the bit set and gives a 16 dp margin, while
    // flags 4 gives 0. The layout is then applied again, and super.setVisibilityFlags is not
    // called.
    boolean marginEnabled = (visibilityFlags & 8) > 0;
    currentMargin = marginEnabled ? 16 : 0;
    setLayoutParams(getContext());
  }

  @Override
  public String getPrettyValue() {
    // Returns null rather than an empty string, unlike the other field views.
    return null;
  }

  @Override
  public void onFieldValueChanged(String oldValue, String newValue) {

  }

}
