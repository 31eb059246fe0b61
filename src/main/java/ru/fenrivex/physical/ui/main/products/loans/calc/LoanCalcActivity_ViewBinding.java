/*
 * Binds LoanCalcActivity's lce, both spinners and the amount field to views found by id, and wires
 * the calculate button to onButtonCalcClick. unbind clears those fields and the button's listener,
 * then lets the base class release its own bindings.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;

public class LoanCalcActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoanCalcActivity target;

  /**
   * Keeps the calculate button so that unbind can detach its click listener.
   */
  private View view2131296404;

  public LoanCalcActivity_ViewBinding(LoanCalcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanCalcActivity_ViewBinding(final LoanCalcActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    // PmSpinner is matched by its raw class, so the item type of the spinner is not checked here.
    target.spinnerLs = Utils.findRequiredViewAsType(source, R.id.spinner_ls, "field 'spinnerLs'", PmSpinner.class);
    target.fieldAmount = Utils.findRequiredViewAsType(source, R.id.field_amount, "field 'fieldAmount'", PmEditField.class);
    target.spinnerLsTime = Utils.findRequiredViewAsType(source, R.id.spinner_ls_time, "field 'spinnerLsTime'", PmSpinner.class);
    // findRequiredView only checks that the view exists. The message names the method it feeds.
    view = Utils.findRequiredView(source, R.id.btn_calc, "method 'onButtonCalcClick'");
    view2131296404 = view;
    // The debouncing listener guards against rapid repeat taps firing onButtonCalcClick more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonCalcClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoanCalcActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.spinnerLs = null;
    target.fieldAmount = null;
    target.spinnerLsTime = null;

    // Removing the listener drops the anonymous listener's hold on target, which it captured as a
    // final parameter.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;

    super.unbind();
  }
}
