/*
 * Document for subscribing to a merchant over SBP: the defaults bundle seeds the create form, and
 * the draft goes to the create signing fragment and then to the create result fragment. All three
 * steps are overridden, so none of them uses the inherited default.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSignedFragment;

/**
 * A new SBP subscription to a merchant (from its link or QR code).
 */
class SbpCreateSubscriptionDocument extends AbstractDocument {

    SbpCreateSubscriptionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        // Prefill comes from the defaults bundle only.
        return SbpCreateSubscriptionFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // Creation has its own signing fragment, while edit and edit-identical share one signing
        // fragment between them.
        return SbpCreateSubscriptionSigningFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpCreateSubscriptionSignedFragment.newInstance(draft);
    }
}
