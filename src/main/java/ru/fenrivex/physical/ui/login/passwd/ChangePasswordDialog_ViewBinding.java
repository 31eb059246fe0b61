/*
 * Assigns the dialog's view fields and wires the change-password button to views looked up by id,
 * and clears all of them in unbind. The one-argument constructor searches the dialog window's
 * decor view. The two-argument one does the lookups, and the button click goes through a
 * debouncing listener, so a burst of taps triggers the handler once.
 */
package ru.fenrivex.physical.ui.login.passwd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
  private ChangePasswordDialog target;

  private View buttonChangePassword;

  @UiThread
  public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target) {
    // The whole decor view is the search root, so the dialog's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordDialog_ViewBinding(final ChangePasswordDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the member in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.fieldNewPassword = Utils.findRequiredViewAsType(source, R.id.field_new_password, "field 'fieldNewPassword'", PmEditField.class);
    target.fieldNewPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.field_new_password_confirmation, "field 'fieldNewPasswordConfirmation'", PmEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onButtonChangePasswordClick'");
    // The button is kept in a field only so that unbind can remove its listener.
    buttonChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonChangePasswordClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChangePasswordDialog target = this.target;
    // A second unbind throws rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lce = null;
    target.textMessage = null;
    target.fieldNewPassword = null;
    target.fieldNewPasswordConfirmation = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    buttonChangePassword.setOnClickListener(null);
    buttonChangePassword = null;
  }
}
