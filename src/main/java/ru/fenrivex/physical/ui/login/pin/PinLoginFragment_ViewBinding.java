/*
 * Looks up the PIN login screen's views in the source view tree, stores four of them in the
 * fragment's fields and wires click handlers to the fragment's methods. The constructor does all
 * binding at once: the indicator and message text are only stored, the btn_login_fp and
 * btn_security buttons are stored and clickable, and the ten digit keys plus clear and cancel are
 * only clickable. unbind must be called exactly once after construction; it nulls the fragment's
 * fields and detaches every listener this binding attached.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

import spike.views.Indicator;

public class PinLoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the looked-up views; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private PinLoginFragment target;

  /**
   * This and the following View fields keep each clickable view only so unbind can detach its
   * listener; nothing else reads them.
   */
  private View view2131689785;

  private View view2131689784;

  private View view2131689603;

  private View view2131689600;

  private View view2131689602;

  private View view2131689601;

  private View view2131689606;

  private View view2131689605;

  private View view2131689607;

  private View view2131689609;

  private View view2131689611;

  private View view2131689610;

  private View view2131689612;

  private View view2131689608;

  public PinLoginFragment_ViewBinding(final PinLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if source has no view with this id or it
    // is not an Indicator, and the quoted description appears in that message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    // This button is both stored and clickable, so it is found once with findRequiredView and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_login_fp, "field 'btnLoginFp' and method 'onBtnLoginFpClick'");
    target.btnLoginFp = Utils.castView(view, R.id.btn_login_fp, "field 'btnLoginFp'", TextView.class);
    view2131689785 = view;
    // The anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind removes the listener; DebouncingOnClickListener drops a click that arrives while an
    // earlier debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginFpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_security, "field 'btnSecurity' and method 'onSecurityClick'");
    target.btnSecurity = Utils.castView(view, R.id.btn_security, "field 'btnSecurity'", TextView.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecurityClick();
      }
    });
    // The digit keys get no field; all ten share onPinBtnClick and differ only in the view passed
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onPinBtnClick'");
    view2131689603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView and throws IllegalStateException, naming
        // doClick and onPinBtnClick, if the layout puts another view type under this id.
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onPinBtnClick'");
    view2131689600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onPinBtnClick'");
    view2131689602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onPinBtnClick'");
    view2131689601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onPinBtnClick'");
    view2131689606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "method 'onPinBtnClick'");
    view2131689605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "method 'onPinBtnClick'");
    view2131689607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'onPinBtnClick'");
    view2131689609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "method 'onPinBtnClick'");
    view2131689611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "method 'onPinBtnClick'");
    view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onBtnClearClick'");
    view2131689612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the digit keys, the clear handler receives the tapped View without a cast.
        target.onBtnClearClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    view2131689608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    PinLoginFragment target = this.target;
    // Calling unbind a second time fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so that any repeat call hits the check above.
    this.target = null;

    target.indicator = null;
    target.textMessage = null;
    target.btnLoginFp = null;
    target.btnSecurity = null;

    // Removing each listener drops its captured fragment reference, and nulling the field then
    // releases the view from this binding.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
    view2131689600.setOnClickListener(null);
    view2131689600 = null;
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131689606.setOnClickListener(null);
    view2131689606 = null;
    view2131689605.setOnClickListener(null);
    view2131689605 = null;
    view2131689607.setOnClickListener(null);
    view2131689607 = null;
    view2131689609.setOnClickListener(null);
    view2131689609 = null;
    view2131689611.setOnClickListener(null);
    view2131689611 = null;
    view2131689610.setOnClickListener(null);
    view2131689610 = null;
    view2131689612.setOnClickListener(null);
    view2131689612 = null;
    view2131689608.setOnClickListener(null);
    view2131689608 = null;
  }
}
