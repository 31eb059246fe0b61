/*
 * Connects the two enroll buttons of the chooser layout to AutoPhoneLoginChooserActivity's click
 * handlers and undoes that in unbind. The constructor looks up both views and keeps references so
 * unbind can detach the listeners; unbind may run only once.
 */
package ru.fenrivex.physical.ui.login.chooser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class AutoPhoneLoginChooserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AutoPhoneLoginChooserActivity target;

  private View view2131296430;

  private View view2131296429;

  public AutoPhoneLoginChooserActivity_ViewBinding(AutoPhoneLoginChooserActivity target) {
    // Uses the window's decor view as the root, so both buttons must already be in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AutoPhoneLoginChooserActivity_ViewBinding(final AutoPhoneLoginChooserActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the view is absent, naming the handler method in the message.
    view = Utils.findRequiredView(source, R.id.btn_enroll_pin, "method 'onButtonEnrollPinClick'");
    view2131296430 = view;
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
    // target doubles as the bound flag; it is nulled first, so a second call fails here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;

    super.unbind();
  }
}
