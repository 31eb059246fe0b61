/*
 * A card transfer document. It builds a TransferByCardFragment from its default values and shows
 * the general completion title once the document has been sent.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;

class TransferByCardDocument extends AbstractDocument
{

    TransferByCardDocument(IDocumentSpec documentSpec, Bundle defaultValues)
    {
        super(documentSpec, defaultValues);
    }

    @Override
    public TransferByCardFragment createDocumentFragment()
    {
        return TransferByCardFragment.newInstance(getDefaultValues());
    }

    @Override
    public int getDocumentSentTitle()
    {
        return R.string.last_payment_step_complete_general_state;
    }

}
