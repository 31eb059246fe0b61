package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpPullConfirmSignedDocumentFragment;

/**
 * Confirmation (or rejection) of an incoming SBP pull request from another bank.
 */
class SbpPullConfirmDocument extends AbstractDocument {

    SbpPullConfirmDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpPullConfirmFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return SbpPullSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpPullConfirmSignedDocumentFragment.newInstance(draft);
    }
}
