/*
 * Hosts the SBP QR transfer form: it passes its stored default values to SbpQrTransferPresenter,
 * shows the create button once a model arrives, and forwards cancel and settings requests to the
 * host activity. When a draft is created it either continues the normal flow or, if the presenter
 * reports the phone as unverified, hands the draft to the activity for verification and resumes in
 * onPhoneVerified. done turns the model's redirect URL into a view intent.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.DestroyListener;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpQrTransferFragment extends AbstractDocumentFragment<SbpQrTransferPresenter> implements DestroyListener, PhoneVerifiedCallback {

    /**
     * Default values travel in the arguments under "default_values", the key loadTemplate reads
     * back; a null bundle is stored as is and the presenter then starts from an empty one.
     */
    public static SbpQrTransferFragment newInstance(Bundle defaultValues) {
        final Bundle bundle = new Bundle();
        bundle.putBundle("default_values", defaultValues);

        final SbpQrTransferFragment fragment = new SbpQrTransferFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private PhoneVerifiyCallback phoneVerifiyCallback;
    @Inject
    SbpQrTransferPresenter presenter;
    private SbpCallbacks sbpCallbacks;

    @Override
    protected SbpQrTransferPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onActivityAttach(BaseActivity baseActivity) {
        super.onActivityAttach(baseActivity);
        // Injection must come before attach so that presenter is non-null.
        App.injector().inject(this);

        presenter.attach(this);

        // A callback stays null when the activity does not implement it, and cancel, showSettings
        // and verification then do nothing.
        if (baseActivity instanceof SbpCallbacks) {
            sbpCallbacks = (SbpCallbacks) baseActivity;
        }

        if (baseActivity instanceof PhoneVerifiyCallback) {
            phoneVerifiyCallback = (PhoneVerifiyCallback) baseActivity;
        }
    }

    @Override
    protected Subscription loadTemplate() {
        final Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sbp_transfer;
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        btnCreatePayment.setVisibility(View.VISIBLE);
        super.onReceiveModel(model);
    }

    @Override
    public void onDetach() {
        // Detaching the presenter and clearing both callbacks keeps later events from reaching the
        // detached activity.
        super.onDetach();
        presenter.detach();

        sbpCallbacks = null;
        phoneVerifiyCallback = null;
    }

    void cancel() {
        if (sbpCallbacks != null) {
            sbpCallbacks.cancel();
        }
    }

    void showSettings() {
        if (sbpCallbacks != null) {
            sbpCallbacks.showSettings();
        }
    }

    @Override
    public Intent done() {
        String link = presenter.getRedirectUrl();
        // No redirect URL gives null; NEW_TASK opens the target in its own task.
        if (!TextUtils.isEmpty(link)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return null;
    }

    @Override
    public void onPaymentCreated(DocumentDraft draft) {
        // With an unverified phone the progress is hidden and the draft goes to the activity;
        // onPhoneVerified later calls the base handler directly, skipping this check.
        if (presenter.isPhoneVerified()) {
            super.onPaymentCreated(draft);
        } else {
            hideProgress();
            if (phoneVerifiyCallback != null) {
                phoneVerifiyCallback.onVerifyNeeded("phones", draft);
            }
        }
    }

    @Override
    public void onPhoneVerified(DocumentDraft draft) {
        super.onPaymentCreated(draft);
    }

    @Override
    public void onPhoneVerificationError(Throwable e) {
        presenter.onCreatePaymentError(e);
    }
}
