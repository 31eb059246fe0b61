/*
 * Spec for SBP transfers that creates an SbpB2CDocument, shows SbpB2CHistoryFragment for history
 * details and supplies SBP icons and titles. Every history entry gets the same SBP transfer title.
 * When the payment carries SBP data, the counterparty name becomes its description. Scheduled and
 * auto payments are disabled, and the document type is payment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbptransfer.SbpB2CHistoryFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class SbpB2CSpec extends AbstractDocumentSpec {

    @Override public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_transfer_sbp);
    }

    /**
     * Same title for every payment; the payment argument is not read.
     */
    @Override public String getHistoryTitle(Payment payment, Context context) {
        return context.getString(R.string.history_transfer_sbp);
    }

    @Override public IDocument createDocument(Bundle defaultValues) {
        return new SbpB2CDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isAlreadySigned) {
        return SbpB2CHistoryFragment.newInstance(payment, isAlreadySigned);
    }

    /**
     * The three default icons are different drawables: template is ic_sbp_small, history is
     * ic_sbp_history and customer template is ic_history_sbp.
     */
    @Override public int getDefaultTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override public int getDefaultHistoryIcon() {
        return R.drawable.ic_sbp_history;
    }

    @Override public int getDefaultCustomerTemplateIcon() {
        return R.drawable.ic_history_sbp;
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

    /**
     * Payments without sbpData use the superclass description; with sbpData, counterpartyName is
     * returned as is, even when it is null.
     */
    @Override public String getHistoryDescription(Payment payment, Context context) {
        if (payment.sbpData != null) {
            return payment.sbpData.counterpartyName;
        }
        return super.getHistoryDescription(payment, context);
    }

    @Override
    public boolean allowAutoPayment() {
        return false;
    }

}
