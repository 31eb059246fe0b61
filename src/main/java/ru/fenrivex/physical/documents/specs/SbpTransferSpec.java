/*
 * Describes the SBP transfer document. It gives the server document type, builds
 * SbpTransferDocument instances from default values, and supplies the titles, icons and
 * history-details fragment used to show a past transfer. Scheduled payments and automatic payments
 * are both turned off for this kind.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbptransfer.SbpTransferHistoryFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class SbpTransferSpec extends AbstractDocumentSpec
{

    @Override
    public String getDocumentType() {
        // The type string "payment" is also returned by the card and phone transfer specs, so this
        // value alone does not tell these specs apart.
        return "payment";
    }

    @Override
    public IDocument createDocument(Bundle defaultValues)
    {
        return new SbpTransferDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment paymentItem, boolean withRepeatButton)
    {
        return SbpTransferHistoryFragment.newInstance(paymentItem, withRepeatButton);
    }


    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_transfer_sbp);
    }

    @Override
    public String getHistoryTitle(Payment paymentItem, Context context) {
        return context.getString(R.string.history_transfer_sbp);
    }

    @Override
    public String getHistoryDescription(Payment paymentItem, Context context) {
        // Shows the counterparty name when SBP data is present, and falls back to the base class
        // description when sbpData is null. If sbpData is present but counterpartyName is null,
        // null is returned.
        return paymentItem.sbpData != null ? paymentItem.sbpData.counterpartyName :
                super.getHistoryDescription(paymentItem, context);
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_sbp_history;
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override
    public int getDefaultCustomerTemplateIcon() {
        return R.drawable.ic_history_sbp;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public boolean allowAutoPayment() {
        return false;
    }
}
