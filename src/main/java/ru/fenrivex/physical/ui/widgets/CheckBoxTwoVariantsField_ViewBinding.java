/*
 * Fills the five view fields of a CheckBoxTwoVariantsField from its inflated layout and clears
 * them again on unbind. The one-argument constructor searches the field itself. Each lookup throws
 * an exception naming the field if the id is missing or the view has another type.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class CheckBoxTwoVariantsField_ViewBinding implements Unbinder {
  private CheckBoxTwoVariantsField target;

  public CheckBoxTwoVariantsField_ViewBinding(CheckBoxTwoVariantsField target) {
    this(target, target);
  }

  public CheckBoxTwoVariantsField_ViewBinding(CheckBoxTwoVariantsField target, View source) {
    this.target = target;

    target.checkBoxYes = Utils.findRequiredViewAsType(source, R.id.checkbox_yes, "field 'checkBoxYes'", CheckBox.class);
    target.checkBoxNo = Utils.findRequiredViewAsType(source, R.id.checkbox_no, "field 'checkBoxNo'", CheckBox.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.textTitleYes = Utils.findRequiredViewAsType(source, R.id.title_yes, "field 'textTitleYes'", TextView.class);
    target.textTitleNo = Utils.findRequiredViewAsType(source, R.id.title_no, "field 'textTitleNo'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckBoxTwoVariantsField target = this.target;
    // A second unbind throws, because the target reference was dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxYes = null;
    target.checkBoxNo = null;
    target.textError = null;
    target.textTitleYes = null;
    target.textTitleNo = null;
  }
}
