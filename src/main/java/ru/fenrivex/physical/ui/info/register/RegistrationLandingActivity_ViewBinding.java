/*
 * ButterKnife binding that attaches debounced click listeners to the landing screen's two buttons
 * and removes them on unbind. It sets no activity fields. unbind therefore only clears the stored
 * button views and their listeners, after checking that it has not run before.
 */
package ru.fenrivex.physical.ui.info.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;

public class RegistrationLandingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistrationLandingActivity target;

  private View btnAutoRegistrationView;

  private View btnForeignUserView;

  public RegistrationLandingActivity_ViewBinding(RegistrationLandingActivity target) {
    // Searches under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationLandingActivity_ViewBinding(final RegistrationLandingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each button view is kept so unbind can detach exactly the listener set here. The local view
    // variable is reused for both lookups.
    view = Utils.findRequiredView(source, R.id.btn_auto_registration, "method 'onButtonAutoRegistrationClick'");
    btnAutoRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAutoRegistrationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_foreign_user, "method 'onButtonForeignUserClick'");
    btnForeignUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonForeignUserClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call sets target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnAutoRegistrationView.setOnClickListener(null);
    btnAutoRegistrationView = null;
    btnForeignUserView.setOnClickListener(null);
    btnForeignUserView = null;

    super.unbind();
  }
}
