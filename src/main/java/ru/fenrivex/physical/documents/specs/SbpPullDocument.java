/*
 * SBP pull document that sends all three steps to SBP pull screens: the form gets the defaults
 * bundle, and the sign step and the result each get the DocumentDraft. Unlike the confirm and
 * add-allowed-bank documents, it overrides createStepTwoFragment and so replaces the inherited
 * signing step.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpPullSignedDocumentFragment;

/**
 * SBP pull (me2me): money taken from my account in another bank into an account here.
 */
class SbpPullDocument extends AbstractDocument {

    SbpPullDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        // Prefill for the pull form comes only from the defaults bundle.
        return SbpPullFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // The draft filled in on the form is passed here for signing.
        return SbpPullSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpPullSignedDocumentFragment.newInstance(draft);
    }
}
