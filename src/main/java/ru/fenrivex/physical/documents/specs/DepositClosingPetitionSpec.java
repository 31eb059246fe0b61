/*
 * Describes deposit-closing petitions: it builds DepositClosingPetitionDocument objects for a
 * given deposit or for none, shows history through the deposit details fragment and disallows
 * scheduled execution.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Deposit;

public class DepositClosingPetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.close_deposit_title);
    }

    @Override
    public IDocument createDocument(Bundle defaults) {
        // The cast selects the Deposit overload; a bare null would match both createDocument
        // methods and not compile. The defaults bundle is dropped, so the document has no deposit.
        return createDocument((Deposit) null);
    }

    public IDocument createDocument(Deposit deposit) {
        return new DepositClosingPetitionDocument(this, deposit);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isFull) {
        return DepositHistoryDetailsFragment.newInstance(payment, isFull);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.close_deposit_sign;
    }

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }
}
