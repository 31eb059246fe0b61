/*
 * ButterKnife binding for the auto-registration screen. It finds the account, card, phone and
 * desired-login fields and the terms checkbox by id, assigns them to the activity, and attaches a
 * debounced click listener to the register button. unbind reverses this once: it sets the activity
 * fields and the listener to null, then lets the base binding unbind.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

public class AutoRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AutoRegistrationActivity target;

  private View btnRegisterView;

  public AutoRegistrationActivity_ViewBinding(AutoRegistrationActivity target) {
    // Searches under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AutoRegistrationActivity_ViewBinding(final AutoRegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the given class. The quoted
    // string names the field in that failure message.
    target.fieldAccount = Utils.findRequiredViewAsType(source, R.id.field_account, "field 'fieldAccount'", PmEditField.class);
    target.fieldCard = Utils.findRequiredViewAsType(source, R.id.field_card, "field 'fieldCard'", PmCardEditField.class);
    target.fieldPhone = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'fieldPhone'", PmPhoneEditField.class);
    target.fieldDesiredLogin = Utils.findRequiredViewAsType(source, R.id.field_desired_login, "field 'fieldDesiredLogin'", PmEditField.class);
    target.agreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'agreementCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onButtonRegisterClick'");
    btnRegisterView = view;
    // Debounced, so rapid repeat taps do not call the register handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    AutoRegistrationActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldAccount = null;
    target.fieldCard = null;
    target.fieldPhone = null;
    target.fieldDesiredLogin = null;
    target.agreementCheckbox = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    super.unbind();
  }
}
