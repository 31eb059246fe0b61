/*
 * Connects the deposit settings activity to its layout: it finds four required views and the
 * proceed button, stores them in the activity's fields and routes button taps to the activity's
 * click handler. Unbinding undoes each step in reverse and can run only once.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity_ViewBinding;
import ru.fenrivex.physical.ui.widgets.InfoView;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;

public class DepositSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepositSettingsActivity target;

  private View btnProceedView;

  public DepositSettingsActivity_ViewBinding(DepositSettingsActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DepositSettingsActivity_ViewBinding(final DepositSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with the quoted field name in its message if the id is missing or
    // has the wrong type.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.spinnerDepositCurrency = Utils.findRequiredViewAsType(source, R.id.spinner_deposit_currency, "field 'spinnerDepositCurrency'", PmSpinner.class);
    target.spinnerDepositType = Utils.findRequiredViewAsType(source, R.id.spinner_deposit_type, "field 'spinnerDepositType'", PmSpinner.class);
    target.conditions = Utils.findRequiredViewAsType(source, R.id.conditions, "field 'conditions'", InfoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onButtonProceedClick'");
    target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", Button.class);
    // The raw view is kept so unbind can remove the click listener even after the activity field
    // has been nulled.
    btnProceedView = view;
    // A debouncing listener drops taps that follow too closely, so a double tap does not open the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonProceedClick();
      }
    });
  }

  @Override
  public void unbind() {
    DepositSettingsActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws here instead of
    // hitting nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.spinnerDepositCurrency = null;
    target.spinnerDepositType = null;
    target.conditions = null;
    target.btnProceed = null;

    btnProceedView.setOnClickListener(null);
    btnProceedView = null;

    // The parent's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
