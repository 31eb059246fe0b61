/*
 * Connects EbsRegistrationFragment to its inflated layout. The constructor looks up each required
 * view by id and type, stores it in the fragment's package-visible fields, and hooks the info and
 * continue buttons to onInfoClick and onContinueClick. unbind reverses all of this, so the
 * fragment's view fields must not be used after it runs.
 */
package ru.weldavel.ebs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class EbsRegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; this also guards against a second unbind.
   */
  private EbsRegistrationFragment target;

  /**
   * Kept only so unbind can remove the info button's listener.
   */
  private View view2131296396;

  private View view2131296413;

  @UiThread
  public EbsRegistrationFragment_ViewBinding(final EbsRegistrationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the layout lacks the id or the
    // view has another type, so the layout and these fields must stay in step.
    target.loginField = Utils.findRequiredViewAsType(source, R.id.login_field, "field 'loginField'", PmEditField.class);
    target.codeWordField = Utils.findRequiredViewAsType(source, R.id.code_word_field, "field 'codeWordField'", PmEditField.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'info'", LinearLayout.class);
    target.depositTermsBox = Utils.findRequiredViewAsType(source, R.id.deposit_terms_box, "field 'depositTermsBox'", CheckBox.class);
    target.depositTermsText = Utils.findRequiredViewAsType(source, R.id.deposit_terms_text, "field 'depositTermsText'", TextView.class);
    target.serviceTermsBox = Utils.findRequiredViewAsType(source, R.id.service_terms_box, "field 'serviceTermsBox'", CheckBox.class);
    target.serviceTermsText = Utils.findRequiredViewAsType(source, R.id.service_terms_text, "field 'serviceTermsText'", TextView.class);
    target.personalDataTermsBox = Utils.findRequiredViewAsType(source, R.id.personal_data_terms_box, "field 'personalDataTermsBox'", CheckBox.class);
    target.personalDataTermsText = Utils.findRequiredViewAsType(source, R.id.personal_data_terms_text, "field 'personalDataTermsText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.terms_error, "field 'errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_account_info, "method 'onInfoClick'");
    view2131296396 = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueClick'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EbsRegistrationFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginField = null;
    target.codeWordField = null;
    target.info = null;
    target.depositTermsBox = null;
    target.depositTermsText = null;
    target.serviceTermsBox = null;
    target.serviceTermsText = null;
    target.personalDataTermsBox = null;
    target.personalDataTermsText = null;
    target.errorText = null;

    // Removing the listeners means the buttons no longer reach the fragment through the anonymous
    // listener classes.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
