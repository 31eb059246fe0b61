/*
 * Binds the login fragment's views and click handlers on construction and undoes both in unbind.
 * The username, password and security views and the login and forgot password buttons are looked
 * up as required, so a layout without one of them fails at bind time. The foreign user checkbox
 * and the registration, ebs registration, finance security and demo buttons are optional and stay
 * null when missing. Every click goes through a debouncing listener, which ignores a second click
 * arriving too soon after the first.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class IsFrontLoginFragment_ViewBinding implements Unbinder {
  private IsFrontLoginFragment target;

  private View btnSecurityView;

  private View loginButtonView;

  private View forgotPasswordButtonView;

  private View registrationButtonView;

  private View ebsRegistrationButtonView;

  private View financeSecurityButtonView;

  private View demoModeButtonView;

  public IsFrontLoginFragment_ViewBinding(final IsFrontLoginFragment target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the view is missing or has the
    // wrong type.
    target.fieldUsername = Utils.findRequiredViewAsType(source, R.id.field_username, "field 'fieldUsername'", PmEditField.class);
    target.fieldPassword = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'fieldPassword'", PmEditField.class);
    // Optional lookup: leaves the fragment field null when the layout has no such view, which the
    // fragment checks before each use.
    target.checkboxForeignUser = Utils.findOptionalViewAsType(source, R.id.checkbox_foreign_user, "field 'checkboxForeignUser'", CheckBox.class);
    View view;
    // btn_security is both a bound field and a click target, so the same view is also kept here
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_security, "field 'btnSecurity'");
    target.btnSecurity = Utils.castView(view, R.id.btn_security, "field 'btnSecurity'", TextView.class);
    btnSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSecurityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onButtonLoginClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'onButtonForgotPasswordClick'");
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonForgotPasswordClick();
      }
    });
    // Optional buttons use a plain lookup and get a listener only when present; their saved view
    // stays null otherwise, which unbind relies on.
    view = source.findViewById(R.id.btn_registration);
    if (view != null) {
      registrationButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonRegistrationClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_ebs_registration);
    if (view != null) {
      ebsRegistrationButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEbsClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_finance_security);
    if (view != null) {
      financeSecurityButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonFinanceSecurityClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_demo_mode);
    if (view != null) {
      demoModeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonDemoModeClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    IsFrontLoginFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views.
    target.fieldUsername = null;
    target.fieldPassword = null;
    target.checkboxForeignUser = null;
    target.btnSecurity = null;

    // The constructor always sets the required views or throws, so their listeners are removed
    // without null checks; the optional ones are checked first.
    btnSecurityView.setOnClickListener(null);
    btnSecurityView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
    if (registrationButtonView != null) {
      registrationButtonView.setOnClickListener(null);
      registrationButtonView = null;
    }
    if (ebsRegistrationButtonView != null) {
      ebsRegistrationButtonView.setOnClickListener(null);
      ebsRegistrationButtonView = null;
    }
    if (financeSecurityButtonView != null) {
      financeSecurityButtonView.setOnClickListener(null);
      financeSecurityButtonView = null;
    }
    if (demoModeButtonView != null) {
      demoModeButtonView.setOnClickListener(null);
      demoModeButtonView = null;
    }
  }
}
