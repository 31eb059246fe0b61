/*
 * Binds PinEnrollFragment's cancel and security TextViews and their click handlers after the super
 * constructor makes the AbstractPinFragment bindings. unbind reverses this: it nulls both fields,
 * drops both listeners and then lets the parent clear its own bindings.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PinEnrollFragment_ViewBinding extends AbstractPinFragment_ViewBinding {
  private PinEnrollFragment target;

  private View btnCancelView;

  private View btnSecurityView;

  public PinEnrollFragment_ViewBinding(final PinEnrollFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view must exist and must be a TextView; otherwise binding fails at once with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // DebouncingOnClickListener suppresses taps that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_security, "field 'btnSecurity' and method 'onSecurityClick'");
    target.btnSecurity = Utils.castView(view, R.id.btn_security, "field 'btnSecurity'", TextView.class);
    btnSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityClick();
      }
    });
  }

  @Override
  public void unbind() {
    PinEnrollFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSecurity = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSecurityView.setOnClickListener(null);
    btnSecurityView = null;

    super.unbind();
  }
}
