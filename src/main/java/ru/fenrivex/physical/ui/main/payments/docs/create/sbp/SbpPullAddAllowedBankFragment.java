/*
 * Builds a document from the "default_values" bundle given to newInstance. Injection and attaching
 * the presenter happen on attach, and detaching happens in onDetach. When a draft is created and
 * the presenter reports the phone as verified, the base flow continues; otherwise the draft goes
 * to the host activity with type "phone". The activity then reports back through onPhoneVerified,
 * which resumes the base flow, or through onPhoneVerificationError, which goes to the presenter's
 * error handling. The host activity must implement PhoneVerifiyCallback.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpPullAddAllowedBankFragment extends AbstractDocumentFragment<SbpPullAddAllowedBankPresenter> implements PhoneVerifiedCallback {

    @Inject
    SbpPullAddAllowedBankPresenter presenter;
    private PhoneVerifiyCallback phoneVerifiyCallback;

    /**
     * Инициализация фрагмента
     *
     * @param options - значения по умолчанию для загрузки шаблона
     */
    public static SbpPullAddAllowedBankFragment newInstance(Bundle options) {
        Bundle bundle = new Bundle();
        bundle.putBundle("default_values", options);

        SbpPullAddAllowedBankFragment fragment = new SbpPullAddAllowedBankFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        // The cast throws ClassCastException if the host activity does not implement
        // PhoneVerifiyCallback.
        phoneVerifiyCallback = (PhoneVerifiyCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle options = getArguments().getBundle("default_values");
        // Reads the bundle stored by newInstance, so the fragment has to be created through
        // newInstance.
        return presenter.loadTemplate(options);
    }

    @Override
    public SbpPullAddAllowedBankPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onPaymentCreated(final DocumentDraft draft) {
        // Progress is hidden on both paths, including when the draft goes to the activity for
        // verification.
        hideProgress();
        if (presenter.isPhoneVerified()) {
            super.onPaymentCreated(draft);
        } else if (phoneVerifiyCallback != null) {
            phoneVerifiyCallback.onVerifyNeeded("phone", draft);
        }
    }

    @Override
    public void onPhoneVerified(DocumentDraft result) {
        // Calls the base implementation directly, skipping the phone check above, so a verified
        // draft is not sent back for verification again.
        super.onPaymentCreated(result);
    }

    @Override
    public void onPhoneVerificationError(Throwable throwable) {
        presenter.onCreatePaymentError(throwable);
    }
}
