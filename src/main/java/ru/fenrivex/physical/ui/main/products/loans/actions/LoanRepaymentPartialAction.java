/*
 * Loan action for partial repayment. execute builds a LoanRepaymentSpec document with true as the
 * second argument and opens it in DocumentActivity. The menu title can be overridden per instance
 * through the constructor.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.LoanRepaymentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Loan;

public class LoanRepaymentPartialAction extends AbstractProductAction<Loan> {

    /**
     * This stays 0 when the no-argument constructor is used, so getActionTitle falls back to the
     * default string.
     */
    int title;

    public LoanRepaymentPartialAction(int titleId) {
        title = titleId;
    }

    public LoanRepaymentPartialAction() {

    }

    @Override
    public int getActionTitle() {
        // Only values above 0 count as an override. For example, both 0 and a negative id give
        // loan_repayment_partial.
        return title > 0 ? title : R.string.loan_repayment_partial;
    }

    @Override
    public void execute(Context context, Loan product) {
        LoanRepaymentSpec spec = new LoanRepaymentSpec();
        context.startActivity(DocumentActivity.fromDocument(context, spec.createDocument(product, true, null)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_rename;
    }
}
