/*
 * Spec for a dynamic-QR payment together with a merchant subscription. It extends
 * SbpQrTransferSpec and overrides only createDocument, so the title, action text, type and
 * scheduling rule come from the QR transfer spec. Its document reuses the QR payment form but uses
 * subscription signing and result fragments instead, and each of these is given the same
 * DocumentDraft.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.SbpQrTransferSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;

/**
 * SBP payment by a dynamic QR code together with a subscription to the merchant: the QR payment
 * form, signed with the subscription's status polling, and the subscription result.
 */
public class SbpC2bSubscriptionSpec extends SbpQrTransferSpec {

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpC2bSubscriptionDocument(this, defaultValues);
    }

    /**
     * A separate nested class is used because SbpQrTransferDocument is package-private in another
     * package and cannot be extended from here.
     */
    static class SbpC2bSubscriptionDocument extends AbstractDocument {

        SbpC2bSubscriptionDocument(IDocumentSpec spec, Bundle defaultValues) {
            super(spec, defaultValues);
        }

        @Override
        public IDocumentFragment createDocumentFragment() {
            // This is the same form as a plain QR payment, so both flows share its fields and take
            // their prefill from the defaults bundle.
            return SbpQrTransferFragment.newInstance(getDefaultValues());
        }

        @Override
        public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
            return SbpC2bSubscriptionSigningFragment.newInstance(draft);
        }

        @Override
        public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
            return SbpC2bSubscriptionSignedFragment.newInstance(draft);
        }
    }
}
