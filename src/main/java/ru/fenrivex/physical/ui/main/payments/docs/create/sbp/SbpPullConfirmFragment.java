/*
 * Screen for confirming an incoming SBP pull request. It loads its form through
 * SbpPullConfirmPresenter from the "default_values" bundle given to newInstance, and lets the user
 * reject the request. When a payment is created, it either goes straight on to document creation
 * and signing or first asks the host activity to verify the phone. The host activity must
 * implement both SbpCallbacks and PhoneVerifiyCallback, and verification results come back through
 * onPhoneVerified or onPhoneVerificationError.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpPullConfirmFragment extends AbstractDocumentFragment<SbpPullConfirmPresenter>
        implements PhoneVerifiedCallback {

    private SbpCallbacks sbpCallbacks;
    private PhoneVerifiyCallback phoneVerifiyCallback;

    @Inject
    SbpPullConfirmPresenter presenter;

    /**
     * The given bundle is nested under "default_values" and read back in loadTemplate; it may be
     * null, in which case the presenter starts from an empty bundle.
     */
    public static SbpPullConfirmFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle("default_values", bundle);

        SbpPullConfirmFragment paymentFragment = new SbpPullConfirmFragment();
        paymentFragment.setArguments(args);
        return paymentFragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        // Injection has to run before presenter.attach, because presenter is an injected field and
        // is unset until then.
        App.injector().inject(this);
        presenter.attach(this);
        // Each cast throws ClassCastException if the activity does not implement that interface.
        sbpCallbacks = (SbpCallbacks)activity;
        phoneVerifiyCallback = (PhoneVerifiyCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        sbpCallbacks = null;
    }

    @Override
    public void onCreatePaymentError(String error) {
        onCreatePaymentError(error,false);
    }

    /**
     * Shows the error in a dialog that cannot be cancelled by back or outside taps; its OK button
     * only closes it.
     */
    public void onCreatePaymentError(String error,boolean clearInput) {
        hideProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.sbp_error_title)
                .setMessage(error)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {});

        showDialog(builder);
    }

    @Override
    protected Subscription loadTemplate() {
        final Bundle defValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defValues);
    }

    @Override
    public SbpPullConfirmPresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btn_reject_payment)
    void onRejectClicked() {
        // The reject call runs in the background and its result is ignored; cancel is called at
        // once, without waiting for it.
        presenter.rejectRequest();
        sbpCallbacks.cancel();
    }

    @Override
    public void onPaymentCreated(DocumentDraft draft) {
        hideProgress();

        // An unverified phone sends the draft to the activity under the "phones" key; the flow
        // then resumes in onPhoneVerified, which skips this check.
        if(presenter.isPhoneVerified()) {
            super.onPaymentCreated(draft); //создание и подписание документа
        } else { //проверка телефона
            if(phoneVerifiyCallback!=null) {
                phoneVerifiyCallback.onVerifyNeeded("phones", draft);
            }
        }
    }

    @Override
    public void onPhoneVerified(DocumentDraft draft) {
        super.onPaymentCreated(draft); //создание и подписание документа
    }

    @Override
    public void onPhoneVerificationError(Throwable throwable) {
        // Passes the failure on to the presenter's onCreatePaymentError instead of showing it
        // here.
        presenter.onCreatePaymentError(throwable);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbp_pull_confirm;
    }
}
