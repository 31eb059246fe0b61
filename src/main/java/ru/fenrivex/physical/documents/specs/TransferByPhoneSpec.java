/*
 * Describes phone-number transfers. It reports the document type "payment", creates
 * TransferByPhoneDocument from default values, and supplies its titles and history icon. Scheduled
 * payment is disallowed.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;

public class TransferByPhoneSpec extends AbstractDocumentSpec
{

    /**
     * Unlike TransferByCardSpec, this class overrides neither a periodic type nor the
     * periodic-to-bundle conversion.
     */
    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.client_transfer_phone_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues)
    {
        return new TransferByPhoneDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment paymentItem, boolean withRepeatButton)
    {
        // Past phone transfers are shown with the same CardHistoryDetailsFragment that the card
        // transfer spec uses.
        return CardHistoryDetailsFragment.newInstance(paymentItem, withRepeatButton);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.client_transfer_phone_sign;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_internal;
    }

}
