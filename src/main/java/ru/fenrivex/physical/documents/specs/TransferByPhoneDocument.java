/*
 * A phone transfer document. It builds a TransferByPhoneFragment from its default values and shows
 * the same general completion title as the card transfer once sent.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;

class TransferByPhoneDocument extends AbstractDocument
{

    /**
     * Unlike the card transfer document's constructor, this one is public, even though the class
     * itself is package-private.
     */
    public TransferByPhoneDocument(IDocumentSpec documentSpec, Bundle defaultValues)
    {
        super(documentSpec, defaultValues);
    }

    @Override
    public TransferByPhoneFragment createDocumentFragment()
    {
        return TransferByPhoneFragment.newInstance(getDefaultValues());
    }

    @Override
    public int getDocumentSentTitle()
    {
        return R.string.last_payment_step_complete_general_state;
    }

}
