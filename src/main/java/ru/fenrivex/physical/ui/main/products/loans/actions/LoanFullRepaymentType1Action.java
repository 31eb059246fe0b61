/*
 * Loan action that opens DocumentActivity on a full repayment document built by
 * LoanRepaymentType1Spec. Its icon and title resources equal LoanFullRepaymentAction's, so the two
 * entries look identical.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.LoanRepaymentType1Spec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Loan;

public class LoanFullRepaymentType1Action extends AbstractProductAction<Loan> {

    @Override
    public void execute(Context context, Loan product) {
        LoanRepaymentType1Spec spec = new LoanRepaymentType1Spec();
        // Passing false here, versus true in LoanRepaymentType1PartialAction, is the only
        // difference between the documents the two actions request.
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
