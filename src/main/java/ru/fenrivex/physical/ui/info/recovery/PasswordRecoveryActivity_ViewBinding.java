/*
 * ButterKnife binding that wires the recovery screen's three input fields and its proceed button
 * into the activity, and undoes that on unbind. The constructor finds each view by id under the
 * source view and stores it on the activity. unbind clears those fields and the click listener,
 * and may run only once.
 */
package ru.fenrivex.physical.ui.info.recovery;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class PasswordRecoveryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PasswordRecoveryActivity target;

  private View btnProceedView;

  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordRecoveryActivity_ViewBinding(final PasswordRecoveryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fieldLogin = Utils.findRequiredViewAsType(source, R.id.field_login, "field 'fieldLogin'", PmEditField.class);
    target.fieldCard = Utils.findRequiredViewAsType(source, R.id.field_card, "field 'fieldCard'", PmCardEditField.class);
    target.fieldPhone = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'fieldPhone'", PmEditField.class);
    // The button is kept in a field only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onButtonProceedClick'");
    btnProceedView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonProceedClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordRecoveryActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldLogin = null;
    target.fieldCard = null;
    target.fieldPhone = null;

    btnProceedView.setOnClickListener(null);
    btnProceedView = null;

    super.unbind();
  }
}
