/*
 * Shows a signed SBP transfer. On start it picks a status text and icon from the draft's final and
 * rejected flags. It also adds the SBP operation id after the signed fields the parent lists. The
 * draft must be an SbpDocumentDraft, because both overrides cast it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

public class SbpSignedDocumentFragment extends SignedDocumentFragment {

    public static SignedDocumentFragment newInstance(DocumentDraft documentDraft) {
        SbpSignedDocumentFragment fragment = new SbpSignedDocumentFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    protected void startRequest() {
        layoutInfo.setVisibility(View.VISIBLE);
        super.startRequest();
        SbpDocumentDraft draft = (SbpDocumentDraft) documentDraft;
        // Three cases: final and rejected shows the rejected text and icon, and final and not
        // rejected shows the completed pair. A draft that is not final shows the sent icon with
        // the text from setResultText.
        if (draft.isFinal) {
            if (draft.isRejected) {
                resultTextView.setText(R.string.sbp_state_rjct);
                setStateIcon(R.drawable.ic_payment_state_rejected);
            } else {
                resultTextView.setText(R.string.sbp_state_acwp);
                setStateIcon(R.drawable.ic_payment_complete);
            }
        } else {
            setStateIcon(R.drawable.ic_sbp_sent);
            setResultText();
        }
    }

    /**
     * Public so that subclasses can swap the text shown for a draft that is not final.
     */
    public void setResultText() {
        resultTextView.setText(R.string.sbp_state_accepted);
    }
    
    /**
     * Puts the icon at the left of the result text at its intrinsic size and clears the other
     * three sides.
     */
    public void setStateIcon(int id) {
        resultTextView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    @Override
    protected void populateSignedFields(PmLayoutBuilder layoutBuilder) {
        super.populateSignedFields(layoutBuilder);
        addIdentifierInfo(layoutBuilder);
    }

    protected void addIdentifierInfo(PmLayoutBuilder layoutBuilder) {
        SbpDocumentDraft draft = (SbpDocumentDraft) documentDraft;
        layoutBuilder.add(R.string.sbp_operation_id, draft.sbpOperationId);

    }

}
