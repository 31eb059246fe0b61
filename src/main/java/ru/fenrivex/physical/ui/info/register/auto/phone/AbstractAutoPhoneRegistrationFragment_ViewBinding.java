/*
 * Connects AbstractAutoPhoneRegistrationFragment's annotated fields and its click handler to views
 * in the inflated layout, and undoes that in unbind. The constructor assigns the three view fields
 * and puts a debouncing click listener on the register button that calls onRegisterClick. unbind
 * clears the fields and the listener and may run only once.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

public class AbstractAutoPhoneRegistrationFragment_ViewBinding implements Unbinder {
  private AbstractAutoPhoneRegistrationFragment target;

  /**
   * Register button, kept so unbind can remove its listener.
   */
  private View view7f0900c7;

  public AbstractAutoPhoneRegistrationFragment_ViewBinding(
      final AbstractAutoPhoneRegistrationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a view of the wrong type fails here instead of
    // leaving a null field.
    target.field = Utils.findRequiredViewAsType(source, R.id.field, "field 'field'", PmEditField.class);
    target.fieldPhone = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'fieldPhone'", PmPhoneEditField.class);
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'agreementCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");
    view7f0900c7 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start two client
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractAutoPhoneRegistrationFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.field = null;
    target.fieldPhone = null;
    target.agreementCheckBox = null;

    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
