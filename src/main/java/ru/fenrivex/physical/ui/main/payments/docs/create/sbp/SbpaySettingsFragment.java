/*
 * Screen for confirming SBP payment settings tied to a token intent. When the presenter reports a
 * created payment, the fragment goes on only if the phone is verified. Otherwise it asks the host
 * activity to verify the phone and goes on from onPhoneVerified. Cancelling sends a reject request
 * once. After a successful reject, the fragment leaves the screen and opens an sbpay link that
 * reports the token intent as failed.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpaySettingsFragment extends AbstractDocumentFragment<SbpaySettingsPresenter>
                                            implements Reset, PhoneVerifiedCallback {

    @Inject
    SbpaySettingsPresenter presenter;

    private PhoneVerifiyCallback phoneVerifiyCallback;

    /**
     * Set after a successful reject, so later reset calls do nothing and return false.
     */
    private boolean isRejected = false;

    public static SbpaySettingsFragment newInstance(Bundle values) {
        Bundle args = new Bundle();
        args.putBundle("default_values", values);
        SbpaySettingsFragment fragment = new SbpaySettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        // The host activity must implement PhoneVerifiyCallback, or this cast throws
        // ClassCastException.
        phoneVerifiyCallback = (PhoneVerifiyCallback) activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        this.phoneVerifiyCallback = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Subscription loadTemplate() {
        Bundle values = getArguments().getBundle("default_values");
        return presenter.loadTemplate(values);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SbpaySettingsPresenter getPresenter() {
        return presenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbpay_settings;
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean reset() {
        // Rejects only while the fragment is visible and not yet rejected; returning true reports
        // that the reset was handled, and the outcome arrives in onSbpayRejected.
        if (isVisible() && !isRejected) {
            showProgress(false, null);
            addSubscription(presenter.rejectIntent());
            return true;
        }
        return false;
    }

    /**
     * Успешно отклонили транзакцию
     */
    void onSbpayRejected() {
        isRejected = true;
        hideProgress();
        getHostActivity().onBackPressed();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%1$s://%2$s/%3$s/%4$s", "sbpay", "tokenIntent", presenter.getTokenIntentId(), "failed")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            App.core().getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), R.string.sbpay_app_not_installed_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPaymentCreated(DocumentDraft draft) {
        hideProgress();
        if (presenter.isPhoneVerified()) {
            super.onPaymentCreated(draft);
        } else if (phoneVerifiyCallback != null) {//if phone is not verified
            // The draft waits with the host until verification succeeds and then comes back
            // through onPhoneVerified.
            phoneVerifiyCallback.onVerifyNeeded("phones", draft);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPhoneVerified(DocumentDraft draft) {
        super.onPaymentCreated(draft);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPhoneVerificationError(Throwable error) {
        // A failed verification is reported through the presenter's normal payment error path.
        presenter.onCreatePaymentError(error);
    }
}
