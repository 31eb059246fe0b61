package ru.fenrivex.physical.subscriptions.sbp.ui;

import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;

import ru.cytanex.apijson.petitions.http.dto.DocumentState;

/**
 * Signing step of an SBP subscription document. The signed document's state ("processed",
 * "rejected", or another while it is in work) is kept in the SBP draft for the result screen.
 */
public abstract class AbstractSbpSubscriptionSigningFragment extends AbstractDocumentSignFragment {

    public void onSignComplete(String state) {
        DocumentDraft draft = documentDraft;
        if (draft instanceof SbpDocumentDraft) {
            SbpDocumentDraft sbpDraft = (SbpDocumentDraft) draft;
            sbpDraft.isRejected = DocumentState.REJECTED.id.equalsIgnoreCase(state);
            sbpDraft.isFinal = sbpDraft.isRejected || DocumentState.PROCESSED.id.equalsIgnoreCase(state);
        }
        onSignComplete();
    }
}
