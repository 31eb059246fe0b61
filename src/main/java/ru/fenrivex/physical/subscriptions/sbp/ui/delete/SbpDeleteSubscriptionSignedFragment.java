/*
 * Shows the outcome screen after an SBP subscription deletion document is sent. After the base
 * request starts, it picks the result text and icon from the draft's isFinal and isRejected flags.
 * Pressing the completion button also opens the subscriptions list.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;

public class SbpDeleteSubscriptionSignedFragment
        extends AbstractSbpSubscriptionSignedFragment {

    public static SbpDeleteSubscriptionSignedFragment newInstance(DocumentDraft draft) {
        SbpDeleteSubscriptionSignedFragment fragment = new SbpDeleteSubscriptionSignedFragment();
        // The draft is stored in the field directly instead of in the fragment arguments.
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void startRequest() {
        super.startRequest();

        // The draft must be an SbpDocumentDraft or the cast throws. A final, rejected draft shows
        // the reject text, a final, accepted one shows success, and a draft that is not final
        // shows the sent state.
        if (((SbpDocumentDraft) documentDraft).isFinal) {
            if (((SbpDocumentDraft) documentDraft).isRejected) {
                resultTextView.setText(R.string.sbp_subscription_delete_reject);
                resultTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_details_state_rejected, 0, 0, 0);
            } else {
                resultTextView.setText(R.string.sbp_subscription_delete_success);
                resultTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_complete, 0, 0, 0);
            }
        } else {
            resultTextView.setText(R.string.sbp_subscription_delete_sent);
            resultTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_details_state_accepted, 0, 0, 0);
        }
    }

    @Override
    protected void onButtonPaymentCompleteClick() {
        super.onButtonPaymentCompleteClick();
        // Runs after the base handling, then opens the subscriptions list from the host activity.
        startActivity(SbpSubscriptionsListActivity.getStartIntent(getHostActivity()));
    }
}
