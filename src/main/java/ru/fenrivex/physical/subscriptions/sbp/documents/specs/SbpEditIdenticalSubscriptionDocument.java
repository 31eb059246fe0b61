/*
 * Document for the case where a requested subscription matches an existing one: its own form shows
 * the existing subscription, while signing and the result reuse the edit-subscription fragments.
 * It differs from SbpEditSubscriptionDocument only in createDocumentFragment, so any change to the
 * shared signing or result fragments affects both.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSignedFragment;

/**
 * Confirmation of a subscription identical to an existing one: the existing one is shown and may be changed.
 */
class SbpEditIdenticalSubscriptionDocument extends AbstractDocument {

    SbpEditIdenticalSubscriptionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        // This form is the only step that differs from SbpEditSubscriptionDocument, and it still
        // takes the defaults bundle.
        return SbpEditIdenticalSubscriptionFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // This is the same signing fragment as a plain edit, so the draft from this form must suit
        // SbpEditSubscriptionSigningFragment.
        return SbpEditSubscriptionSigningFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        // The result screen is also the edit one.
        return SbpEditSubscriptionSignedFragment.newInstance(draft);
    }
}
