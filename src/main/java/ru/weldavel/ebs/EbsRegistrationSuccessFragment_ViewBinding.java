/*
 * Connects EbsRegistrationSuccessFragment to its layout. The constructor finds the required login
 * text view and routes finish button clicks through a debouncing listener to onFinishClick.
 * unbind, allowed once, clears the field and removes the listener.
 */
package ru.weldavel.ebs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class EbsRegistrationSuccessFragment_ViewBinding implements Unbinder {
  private EbsRegistrationSuccessFragment target;

  /**
   * Held only so unbind can detach the finish button's listener.
   */
  private View view2131296434;

  @UiThread
  public EbsRegistrationSuccessFragment_ViewBinding(final EbsRegistrationSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.loginInfo = Utils.findRequiredViewAsType(source, R.id.login_info, "field 'loginInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinishClick'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EbsRegistrationSuccessFragment target = this.target;
    // Because target is cleared just below, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginInfo = null;

    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
