/*
 * Account transfer document: it hands the document's default values to the transfer fragment and
 * replaces the sent-state title with the general completion string.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;

class AccountTransferDocument extends AbstractDocument {

    /**
     * The defaults bundle may come straight from createDocument or from a periodic payment that
     * AccountTransferSpec converted first.
     */
    AccountTransferDocument(IDocumentSpec spec, Bundle defaults) {
        super(spec, defaults);
    }

    @Override
    public AccountTransferFragment createDocumentFragment() {
        return AccountTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public int getDocumentSentTitle() {
        return R.string.last_payment_step_complete_general_state;
    }
}
