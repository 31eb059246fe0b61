/*
 * Budget transfer document that passes its default values to the budget transfer fragment and
 * reports the general completion string as its sent-state title.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;

class BudgetTransferDocument extends AbstractDocument {


    /**
     * Defaults may come from a periodic payment, in which case they carry the payer.* and
     * tax_info.* keys written by BudgetTransferSpec.
     */
    BudgetTransferDocument(IDocumentSpec spec, Bundle defaults) {
        super(spec, defaults);
    }

    @Override
    public BudgetTransferFragment createDocumentFragment() {
        return BudgetTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public int getDocumentSentTitle() {
        return R.string.last_payment_step_complete_general_state;
    }
}
