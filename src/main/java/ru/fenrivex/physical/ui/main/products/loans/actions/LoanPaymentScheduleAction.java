/*
 * Product action for a loan. execute starts LoanPaymentsActivity with the loan's id, and the icon
 * and title resources label the action.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.cytanex.api.model.Loan;

/**
 * Opens the loan's payment schedule.
 */
public class LoanPaymentScheduleAction extends AbstractProductAction<Loan> {

    @Override
    public void execute(Context context, Loan product) {
        // Only the id is passed; LoanPaymentsActivity loads the payments from that id itself.
        context.startActivity(LoanPaymentsActivity.getStartIntent(context, product.id));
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
