/*
 * Loan action that opens DocumentActivity on a full repayment document built by LoanRepaymentSpec.
 * Its menu icon and title are returned as resource ids.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.LoanRepaymentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Loan;

public class LoanFullRepaymentAction extends AbstractProductAction<Loan> {

    @Override
    public void execute(Context context, Loan product) {
        LoanRepaymentSpec spec = new LoanRepaymentSpec();
        // Passing false as the second argument is what separates this action from
        // LoanRepaymentPartialAction, which uses the same spec with true. The third argument is
        // null.
        context.startActivity(DocumentActivity.fromDocument(context, spec.createDocument(product, false, null)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_rename;
    }

    @Override
    public int getActionTitle() {
        return R.string.loan_full_repayment;
    }
}
