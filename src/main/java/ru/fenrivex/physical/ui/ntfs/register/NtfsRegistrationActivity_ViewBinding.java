/*
 * Binds the registration activity's stepper view in addition to the bindings made by
 * BaseActivity_ViewBinding. The one-argument constructor searches from the window's decor view.
 * unbind clears the stepper, then calls the superclass unbind, and throws if called twice.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import android.view.View;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmStepperView;

public class NtfsRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NtfsRegistrationActivity target;

  public NtfsRegistrationActivity_ViewBinding(NtfsRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NtfsRegistrationActivity_ViewBinding(NtfsRegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no stepper view, so onCreate fails early instead of later in the
    // back or next-step handling.
    target.stepper = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepper'", PmStepperView.class);
  }

  @Override
  public void unbind() {
    NtfsRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepper = null;

    super.unbind();
  }
}
