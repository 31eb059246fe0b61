/*
 * Shows the outcome of signing an edited SBP subscription and sends the user back to the
 * subscription list. After the base class starts its request, the draft's final and rejected flags
 * pick the result text and icon. The completion button runs the base handling and then opens the
 * list screen.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;

public class SbpEditSubscriptionSignedFragment extends AbstractSbpSubscriptionSignedFragment {

    /**
     * The draft is stored straight into the field, so it must be an SbpDocumentDraft, because
     * startRequest casts it and would throw otherwise.
     */
    public static SbpEditSubscriptionSignedFragment newInstance(final DocumentDraft documentDraft) {
        final SbpEditSubscriptionSignedFragment fragment = new SbpEditSubscriptionSignedFragment();
        fragment.documentDraft = documentDraft;

        return fragment;
    }

    @Override
    protected void startRequest() {
        super.startRequest();

        // There are three outcomes: final and rejected shows the rejection text, final alone shows
        // success, and a draft that is not final shows the sent state.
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

    @Override
    protected void onButtonPaymentCompleteClick() {
        super.onButtonPaymentCompleteClick();
        startActivity(SbpSubscriptionsListActivity.getStartIntent(getHostActivity()));
    }
}
