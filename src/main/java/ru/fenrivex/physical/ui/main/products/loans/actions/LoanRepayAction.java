/*
 * Loan action that starts a payment toward a loan. It builds template arguments with the loan as
 * payee, turns them into a document with LoanRepaySpec, and opens DocumentActivity on that
 * document.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.LoanRepaySpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Loan;

public class LoanRepayAction extends AbstractProductAction<Loan> {

    @Override
    public void execute(Context context, Loan product) {
        // Unlike the repayment actions, this spec takes TemplateArgs rather than the loan plus a
        // flag and a third argument.
        context.startActivity(DocumentActivity.fromDocument(context,
                new LoanRepaySpec().createDocument(TemplateArgs.payee(product))));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_payment;
    }

    @Override
    public int getActionTitle() {
        return R.string.loan_action_payment;
    }
}
