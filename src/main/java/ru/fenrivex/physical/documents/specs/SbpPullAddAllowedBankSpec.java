/*
 * Builds the petition that adds a bank to those allowed to pull money through SBP. The spec
 * supplies the title, the sign-button text and the "custom_petition" type, and it turns off
 * scheduling. Its document passes the defaults bundle to the form and replaces the result screen.
 * Signing keeps the inherited step because createStepTwoFragment is not overridden.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpAddAllowedBankSignedDocumentFragment;

/**
 * Petition allowing a bank to pull money from my account through SBP (me2me), opened from the
 * other bank's link; signed with the default step.
 */
public class SbpPullAddAllowedBankSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.me2me_confirm_add_allowed);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpPullAddAllowedBankDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        // Returning false keeps this petition out of scheduled payment, as it does for the loan
        // and SBPay petition specs.
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.me2me_sign_button;
    }

    @Override
    public String getDocumentType() {
        // This is the same type string as the loan and SBPay petitions, so the type alone does not
        // tell them apart.
        return "custom_petition";
    }

    static class SbpPullAddAllowedBankDocument extends AbstractDocument {

        SbpPullAddAllowedBankDocument(IDocumentSpec spec, Bundle defaultValues) {
            super(spec, defaultValues);
        }

        @Override
        public IDocumentFragment createDocumentFragment() {
            return SbpPullAddAllowedBankFragment.newInstance(getDefaultValues());
        }

        @Override
        public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
            // The draft signed in the step before is passed to the SBP add-allowed-bank result
            // fragment to display.
            return SbpAddAllowedBankSignedDocumentFragment.newInstance(draft);
        }
    }
}
