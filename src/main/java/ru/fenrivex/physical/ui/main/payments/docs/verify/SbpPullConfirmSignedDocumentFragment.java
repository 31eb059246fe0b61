/*
 * Signed-document screen for confirming an SBP pull. After the base request setup it replaces the
 * result text with the confirmed-state string and sets the SBP icon on the name field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;

public class SbpPullConfirmSignedDocumentFragment extends SignedDocumentFragment {
    public static SbpPullConfirmSignedDocumentFragment newInstance(DocumentDraft documentDraft) {
        SbpPullConfirmSignedDocumentFragment documentFragment = new SbpPullConfirmSignedDocumentFragment();
        documentFragment.documentDraft = documentDraft;
        return documentFragment;
    }

    @Override
    protected void startRequest() {
        layoutInfo.setVisibility(View.VISIBLE);
        super.startRequest();

        resultTextView.setText(R.string.me2me_state_confirmed);
        fieldName.setIcon(R.drawable.ic_sbp_small);
    }
}
