/*
 * Describes card-to-card transfers. It reports the document type "payment" but the periodic type
 * "card_transfer", creates TransferByCardDocument, and shows history with
 * CardHistoryDetailsFragment. When a periodic payment is turned into default values, the payee's
 * masked card number is added under "destination_pan" on top of what the base class fills in.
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
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

public class TransferByCardSpec extends AbstractDocumentSpec
{

    /**
     * A public constant that is also what getPeriodicType returns.
     */
    public static final String TYPE = "card_transfer";

    @Override
    public String getDocumentType()
    {
        return "payment";
    }

    @Override
    public String getPeriodicType()
    {
        return TYPE;
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.client_transfer_card_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues)
    {
        return new TransferByCardDocument(this, defaultValues);
    }

    @Override
    protected Bundle convertPeriodicToBundle(PeriodicPayment periodicPayment)
    {
        // The base bundle is built first and then extended, so "destination_pan" set here would
        // replace any value the base class stored under the same key.
        Bundle defaultValues = super.convertPeriodicToBundle(periodicPayment);
        defaultValues.putString("destination_pan", periodicPayment.payeeCardMaskedPan);
        return defaultValues;
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment paymentItem, boolean withRepeatButton)
    {
        return CardHistoryDetailsFragment.newInstance(paymentItem, withRepeatButton);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.client_transfer_card_sign;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_internal;
    }

}
