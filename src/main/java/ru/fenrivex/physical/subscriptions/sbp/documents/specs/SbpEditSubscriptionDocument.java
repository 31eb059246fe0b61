/*
 * Document for changing an SBP subscription, built from the edit form, the edit signing fragment
 * and the edit result fragment. The form takes the defaults bundle, and the later steps take the
 * DocumentDraft. SbpEditIdenticalSubscriptionDocument uses the same signing and result fragments
 * with a different form.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSignedFragment;

/**
 * A change of an SBP subscription (its account or limit).
 */
class SbpEditSubscriptionDocument extends AbstractDocument {

    SbpEditSubscriptionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        // Prefill for the edit form comes only from the defaults bundle given to the constructor.
        return SbpEditSubscriptionFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // This signing fragment is shared with the edit-identical flow.
        return SbpEditSubscriptionSigningFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpEditSubscriptionSignedFragment.newInstance(draft);
    }
}
