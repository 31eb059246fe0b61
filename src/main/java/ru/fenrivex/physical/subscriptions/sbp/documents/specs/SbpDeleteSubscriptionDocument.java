/*
 * Document for disabling an SBP subscription, with a delete form, delete signing and a delete
 * result, each built by a static newInstance. The form gets the defaults bundle, and signing and
 * the result get the DocumentDraft. None of these fragments is shared with the create or edit
 * documents.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSignedFragment;

/**
 * Deletion (disabling) of an SBP subscription.
 */
class SbpDeleteSubscriptionDocument extends AbstractDocument {

    SbpDeleteSubscriptionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        // The defaults bundle is the only input this code gives to the delete form.
        return SbpDeleteSubscriptionFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // The draft from the form is what gets signed.
        return SbpDeleteSubscriptionSigningFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpDeleteSubscriptionSignedFragment.newInstance(draft);
    }
}
