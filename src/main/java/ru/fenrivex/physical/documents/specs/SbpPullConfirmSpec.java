/*
 * Spec for the confirmation step of an SBP pull that creates an SbpPullConfirmDocument and shows
 * the shared SbpHistoryDetailsFragment for history details. It uses the me2me confirmation title
 * and the SBP save action label. It differs from SbpPullSpec in its title, in reporting the
 * payment document type instead of custom_petition, and in turning off auto payment. Scheduled
 * payment is disabled too.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class SbpPullConfirmSpec extends AbstractDocumentSpec {

    @Override public String getDefaultTitle(Context context) {
        return context.getString(R.string.me2me_confirm_title);
    }

    /**
     * Same SBP transfer title for every history entry; the payment is not read.
     */
    @Override public String getHistoryTitle(Payment payment, Context context) {
        return context.getString(R.string.history_transfer_sbp);
    }

    @Override public IDocument createDocument(Bundle defaultValues) {
        return new SbpPullConfirmDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isAlreadySigned) {
        return SbpHistoryDetailsFragment.newInstance(payment, isAlreadySigned);
    }

    /**
     * Only the template and history icons are set; the customer template icon is left to the
     * superclass.
     */
    @Override public int getDefaultTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_sbp;
    }

    @Override public boolean allowScheduledPayment() {
        return false;
    }

    @Override public String getDocumentType() {
        return "payment";
    }

    @Override public int getDefaultActionTitle() {
        return R.string.sbp_save_title;
    }

    /**
     * Falls back to the superclass description when sbpData is absent; otherwise counterpartyName
     * is returned even if null.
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
