/*
 * Shows the outcome screen after an SBP subscription creation document is sent. It extends the
 * shared signed-document fragment and, after the base request starts, sets the result text and
 * icon from the draft's isFinal and isRejected flags.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;

public class SbpCreateSubscriptionSignedFragment
        extends AbstractSbpSubscriptionSignedFragment {

    public static SbpCreateSubscriptionSignedFragment newInstance(DocumentDraft draft) {
        SbpCreateSubscriptionSignedFragment fragment = new SbpCreateSubscriptionSignedFragment();
        // The draft is stored in the field directly instead of in the fragment arguments.
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void startRequest() {
        super.startRequest();

        // The draft must be an SbpDocumentDraft or the cast throws. A final, rejected draft shows
        // the reject text, a final, accepted one shows success, and any draft that is not final
        // shows the sent state, whatever isRejected holds.
        if (((SbpDocumentDraft) documentDraft).isFinal) {
            if (((SbpDocumentDraft) documentDraft).isRejected) {
                resultTextView.setText(R.string.sbp_subscription_edit_reject);
                resultTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_details_state_rejected, 0, 0, 0);
            } else {
                resultTextView.setText(R.string.sbp_subscription_edit_success);
                resultTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_complete, 0, 0, 0);
            }
        } else {
            resultTextView.setText(R.string.sbp_subscription_edit_sent);
            resultTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_details_state_accepted, 0, 0, 0);
        }
    }
}
