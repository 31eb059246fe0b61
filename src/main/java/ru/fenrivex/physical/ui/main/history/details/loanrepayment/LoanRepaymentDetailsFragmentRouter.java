/*
 * Turns a loan and a bundle of prefilled field values into a loan repayment document, then opens
 * it in the document screen. The history details fragment acts as host, supplying the context and
 * starting the activity.
 */
package ru.fenrivex.physical.ui.main.history.details.loanrepayment;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.LoanRepaymentSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.api.model.Loan;

class LoanRepaymentDetailsFragmentRouter extends AbstractRouter<AbstractHistoryDetailsFragment> {

    LoanRepaymentDetailsFragmentRouter(AbstractHistoryDetailsFragment host) {
        super(host);
    }

    /**
     * The loan may be null when no loan matched the petition's contract number, and it is passed
     * to the spec unchanged.
     */
    void repeat(Loan loan, Bundle fields) {
        IDocument document = new LoanRepaymentSpec().createDocument(loan, true, fields);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

}
