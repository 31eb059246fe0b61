/*
 * Signed-document screen for adding an allowed bank. It shows the info layout, hides the asset
 * block after the base request setup, and hides both amount fields instead of filling them.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import ru.fenrivex.physical.documents.DocumentDraft;

public class SbpAddAllowedBankSignedDocumentFragment extends SignedDocumentFragment {
    public static SbpAddAllowedBankSignedDocumentFragment newInstance(DocumentDraft documentDraft) {
        SbpAddAllowedBankSignedDocumentFragment documentFragment = new SbpAddAllowedBankSignedDocumentFragment();
        documentFragment.documentDraft = documentDraft;
        return documentFragment;
    }

    @Override
    protected void startRequest() {
        layoutInfo.setVisibility(View.VISIBLE);
        super.startRequest();
        // Hidden after super.startRequest, so the base setup runs first and the hidden state is
        // what remains.
        assetInfo.setVisibility(View.GONE);
    }

    @Override
    protected void setAmountViews() {
        fieldAmount.setVisibility(View.GONE);
        fieldDebitAmount.setVisibility(View.GONE);
    }
}
