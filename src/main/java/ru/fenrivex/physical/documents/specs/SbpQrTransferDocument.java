/*
 * QR payment document whose form, signing and result steps are all SBP QR screens, and each step
 * after the form receives the DocumentDraft. SbpC2bSubscriptionSpec's document reuses the same
 * form fragment but uses subscription signing and result fragments instead, so a change to
 * SbpQrTransferFragment affects both flows.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentFragment;

/**
 * Payment by an SBP QR code (C2B), optionally with a subscription for a dynamic QR.
 */
class SbpQrTransferDocument extends AbstractDocument {

    SbpQrTransferDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        // The form gets the defaults bundle as given to the constructor, with nothing added here.
        return SbpQrTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return SbpQrTransferSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpQrSignedDocumentFragment.newInstance(draft);
    }
}
