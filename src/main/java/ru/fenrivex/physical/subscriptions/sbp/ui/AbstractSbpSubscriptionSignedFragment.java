/*
 * Shows the signed-document screen for an SBP subscription and, when the draft carries a redirect
 * URL, counts down to an automatic redirect. startRequest runs the base request and then sets up
 * the timer. The timer's finish and the redirect button both call onButtonPaymentCompleteClick.
 * done() stops the timer and returns a view intent for the redirect URL, or null when there is
 * none. onDestroyView also cancels the timer so it cannot tick against views that are gone.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpSignedDocumentFragment;

public class AbstractSbpSubscriptionSignedFragment extends SbpSignedDocumentFragment implements DestroyListener {

    @BindView(R.id.redirect_block)
    public View redirectBlock;
    @BindView(R.id.redirect_timeout)
    public TextView tvRedirectTimeout;

    protected CountDownTimer redirectTimer;

    @Override
    protected void setupViews() {

    }

    @Override
    protected void startRequest() {
        super.startRequest();

        setupTimer();
    }

    protected void setupTimer() {
        // With a null or empty URL the block is hidden and no timer is created, so redirectTimer
        // stays null.
        if (TextUtils.isEmpty(((SbpDocumentDraft) documentDraft).redirectUrl)) {
            redirectBlock.setVisibility(View.GONE);
        } else {
            redirectBlock.setVisibility(View.VISIBLE);
            // redirectTimeout is the total countdown in milliseconds with a tick each second; the
            // remaining time is divided by 1000 with truncation, so 4500 ms left shows 4.
            redirectTimer = new CountDownTimer(((SbpDocumentDraft) documentDraft).redirectTimeout, 1000) {
                @Override
                public void onTick(long milliseconds) {
                    tvRedirectTimeout.setText(getString(R.string.sbp_subscription_redirect, milliseconds / 1000));
                }

                @Override
                public void onFinish() {
                    onButtonPaymentCompleteClick();
                }
            };
            redirectTimer.start();
        }
    }

    @Override
    public void onDestroyView() {
        if (redirectTimer != null) {
            redirectTimer.cancel();
            redirectTimer = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.redirect_button)
    void onClick() {
        onButtonPaymentCompleteClick();
    }

    @Override
    protected void setIcon() {
        //remove icon
    }

    @Override
    public Intent done() {
        // The timer is cancelled first so its onFinish can no longer trigger completion once done
        // has been called.
        if (redirectTimer != null) {
            redirectTimer.cancel();
            redirectTimer = null;
        }

        // Returns null when the URL is null or empty; the activity then falls back to default back
        // handling.
        if (!TextUtils.isEmpty(((SbpDocumentDraft) documentDraft).redirectUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SbpDocumentDraft) documentDraft).redirectUrl));
            // NEW_TASK lets the URL's handler start in its own task rather than inside this
            // activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sbp_subscription_signed_document;
    }
}
