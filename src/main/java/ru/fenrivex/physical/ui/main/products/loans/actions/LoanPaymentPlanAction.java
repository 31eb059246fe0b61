/*
 * Loan action that opens LoanPlanPaymentActivity for the chosen loan. Only product.id goes into
 * the start intent, so the plan screen gets no other data from the loan object. Its icon and title
 * come from resources.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.main.products.loans.LoanPlanPaymentActivity;
import ru.cytanex.api.model.Loan;

public class LoanPaymentPlanAction extends AbstractProductAction<Loan> {

    @Override
    public void execute(Context context, Loan product) {
        context.startActivity(LoanPlanPaymentActivity.getStartIntent(context, product.id));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_payment;
    }

    @Override
    public int getActionTitle() {
        return R.string.loan_action_payment_plan;
    }
}
