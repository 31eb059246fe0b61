/*
 * Spec for SBP QR payments that creates an SbpQrTransferDocument and shows SbpC2BHistoryFragment
 * for history details. History descriptions use the SBP message, not the counterparty name.
 * getHistoryTitle is not overridden, so history titles come from the superclass. Scheduled and
 * auto payments are disabled, and the document type is payment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbptransfer.SbpC2BHistoryFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class SbpQrTransferSpec extends AbstractDocumentSpec {

    @Override public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_transfer_sbp_qr);
    }

    /**
     * With sbpData present, message is returned as is, even null; without it the superclass
     * description is used.
     */
    @Override public String getHistoryDescription(Payment payment, Context context) {
        if (payment.sbpData != null) {
            return payment.sbpData.message;
        }
        return super.getHistoryDescription(payment, context);
    }

    @Override public IDocument createDocument(Bundle defaultValues) {
        return new SbpQrTransferDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isAlreadySigned) {
        return SbpC2BHistoryFragment.newInstance(payment, isAlreadySigned);
    }

    /**
     * The template and customer template icons share ic_sbp_small, and history uses
     * ic_history_sbp.
     */
    @Override public int getDefaultTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_sbp;
    }

    @Override public int getDefaultCustomerTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override public boolean allowScheduledPayment() {
        return false;
    }

    @Override public String getDocumentType() {
        return "payment";
    }

    @Override public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public boolean allowAutoPayment() {
        return false;
    }

}
