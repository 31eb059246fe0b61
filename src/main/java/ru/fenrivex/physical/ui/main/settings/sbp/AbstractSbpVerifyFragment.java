package ru.fenrivex.physical.ui.main.settings.sbp;

import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiedCallback;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;

/**
 * Screen confirming a phone with a one-time code for an SBP document. The code number comes from
 * the confirmation request; the entered code is sent with it. The outcome goes to the host's
 * PhoneVerifiedCallback (verified draft, or the error) instead of signing the document.
 */
public abstract class AbstractSbpVerifyFragment extends AbstractDocumentSignFragment {

    private PhoneVerifiedCallback verifiedCallback;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        if (activity instanceof PhoneVerifiedCallback) {
            verifiedCallback = (PhoneVerifiedCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getPresenter().detach();
        verifiedCallback = null;
    }

    @Override
    protected abstract AbstractSbpVerifyPresenter<?> getPresenter();

    @Override
    protected void prepareUiFromDocument() {
        fieldName.setVisibility(View.GONE);
        btnPay.setText(R.string.signing_apply);
    }

    @Override
    protected void onRequestWillStart() {
        lce.showProgress();
    }

    @Override
    protected void onButtonCodeRetryClick() {
        fieldCode.setCurrentValue("");
        lce.showProgress();
        addSubscription(getPresenter().preSignDocument(documentDraft.paymentId, documentDraft));
    }

    @Override
    protected void onButtonPayClick() {
        showProgress();
        // The entered code goes first, the code number of the confirmation last.
        addSubscription(getPresenter().signDocument(fieldCode.getCurrentValue(), documentDraft, codeNumber));
    }

    @Override
    public void onSignComplete() {
        hideProgress();
        if (verifiedCallback != null) {
            verifiedCallback.onPhoneVerified(documentDraft);
        }
    }

    /**
     * The confirmation could not be requested: the host takes the error back to the form.
     */
    public void confirmationFailed(Throwable error, String message) {
        hideProgress();
        lce.showError(message);
        if (verifiedCallback != null) {
            verifiedCallback.onPhoneVerificationError(error);
        }
    }
}
