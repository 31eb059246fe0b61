/*
 * Adds the phone field binding on top of the base login fragment's bindings, and in unbind clears
 * that field before handing over to the base unbind.
 */
package ru.fenrivex.physical.ui.login.phone;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

public class PhoneLoginFragment_ViewBinding extends IsFrontLoginFragment_ViewBinding {
  private PhoneLoginFragment target;

  @UiThread
  public PhoneLoginFragment_ViewBinding(PhoneLoginFragment target, View source) {
    // The base binding assigns the inherited fields, and this class adds only phoneField.
    super(target, source);

    this.target = target;

    target.phoneField = Utils.findRequiredViewAsType(source, R.id.phone_field, "field 'phoneField'", PmPhoneEditField.class);
  }

  @Override
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // Its own target field guards against a second unbind, separately from the base class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneField = null;

    super.unbind();
  }
}
