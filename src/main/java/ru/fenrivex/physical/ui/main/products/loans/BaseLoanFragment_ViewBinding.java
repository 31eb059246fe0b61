/*
 * Binds BaseLoanFragment's five header TextViews by id from the inflated view, after the base
 * binding has run. On unbind it clears them before delegating to the base unbind. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or of the wrong type, so the layout must
 * contain all five ids as TextViews.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;

public class BaseLoanFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
  private BaseLoanFragment target;

  @UiThread
  public BaseLoanFragment_ViewBinding(BaseLoanFragment target, View source) {
    super(target, source);

    this.target = target;

    target.textLoanName = Utils.findRequiredViewAsType(source, R.id.text_loan_name, "field 'textLoanName'", TextView.class);
    target.textDateContract = Utils.findRequiredViewAsType(source, R.id.text_date_contract, "field 'textDateContract'", TextView.class);
    target.textRestAmount = Utils.findRequiredViewAsType(source, R.id.text_rest_amount, "field 'textRestAmount'", TextView.class);
    target.textLoanPeriod = Utils.findRequiredViewAsType(source, R.id.text_loan_period, "field 'textLoanPeriod'", TextView.class);
    target.textPogashenState = Utils.findRequiredViewAsType(source, R.id.text_pogashen_state, "field 'textPogashenState'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLoanFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the fragment holds no references to views of a destroyed
    // layout.
    target.textLoanName = null;
    target.textDateContract = null;
    target.textRestAmount = null;
    target.textLoanPeriod = null;
    target.textPogashenState = null;

    super.unbind();
  }
}
