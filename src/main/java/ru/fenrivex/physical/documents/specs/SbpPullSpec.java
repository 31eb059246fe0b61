/*
 * Spec for starting an SBP pull that creates an SbpPullDocument and shows
 * SbpHistoryDetailsFragment for history details. It uses the me2me title and the SBP save action
 * label. It reports the custom_petition document type, where SbpPullConfirmSpec reports payment.
 * It disables scheduled payment but leaves allowAutoPayment to AbstractDocumentSpec.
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

public class SbpPullSpec extends AbstractDocumentSpec {

    @Override public String getDefaultTitle(Context context) {
        return context.getString(R.string.me2me_title);
    }

    @Override public String getHistoryTitle(Payment payment, Context context) {
        return context.getString(R.string.history_transfer_sbp);
    }

    @Override public IDocument createDocument(Bundle defaultValues) {
        return new SbpPullDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isAlreadySigned) {
        return SbpHistoryDetailsFragment.newInstance(payment, isAlreadySigned);
    }

    @Override public int getDefaultTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    /**
     * Same history icon as the confirm spec, so both pull steps look alike in history lists.
     */
    @Override public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_sbp;
    }

    @Override public boolean allowScheduledPayment() {
        return false;
    }

    /**
     * Submitted as a petition, not a payment, unlike the confirmation spec.
     */
    @Override public String getDocumentType() {
        return "custom_petition";
    }

    @Override public int getDefaultActionTitle() {
        return R.string.sbp_save_title;
    }

    /**
     * Description is the counterparty name when sbpData exists, even a null one; otherwise the
     * superclass description.
     */
    @Override public String getHistoryDescription(Payment payment, Context context) {
        if (payment.sbpData != null) {
            return payment.sbpData.counterpartyName;
        }
        return super.getHistoryDescription(payment, context);
    }
}
