/*
 * Wires the enroll buttons of activity_login_method_chooser to LoginMethodChooserActivity's
 * onButtonEnrollPinClick and onButtonEnrollFpClick, and releases them in unbind. Both views are
 * fetched once in the constructor and kept in fields so unbind can clear their listeners before
 * deferring to the base binding.
 */
package ru.fenrivex.physical.ui.login.chooser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class LoginMethodChooserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginMethodChooserActivity target;

  private View view2131296430;

  private View view2131296429;

  public LoginMethodChooserActivity_ViewBinding(LoginMethodChooserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMethodChooserActivity_ViewBinding(final LoginMethodChooserActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_enroll_pin, "method 'onButtonEnrollPinClick'");
    view2131296430 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a fast double tap starts one enrollment screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEnrollPinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enroll_fp, "method 'onButtonEnrollFpClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEnrollFpClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws; target is cleared before the views so that this check catches
    // any repeat.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;

    super.unbind();
  }
}
