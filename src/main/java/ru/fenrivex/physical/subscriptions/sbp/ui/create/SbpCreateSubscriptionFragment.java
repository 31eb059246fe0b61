/*
 * Hosts the form for creating an SBP subscription and hands its lifecycle to
 * SbpCreateSubscriptionPresenter. On attach the presenter is injected and attached, and the host
 * activity is kept as the phone-verification callback; on detach both links are dropped.
 * loadTemplate passes the "default_values" bundle from newInstance to the presenter, which fills
 * it and builds the model. When a payment draft is created, the base flow goes on only if the
 * presenter reports a verified phone; otherwise the activity is asked to verify and reports back
 * through onPhoneVerified or onPhoneVerificationError.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.DestroyListener;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiedCallback;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.PhoneVerifiyCallback;

import rx.Subscription;

public class SbpCreateSubscriptionFragment
        extends AbstractDocumentFragment<SbpCreateSubscriptionPresenter>
        implements DestroyListener, PhoneVerifiedCallback {

    /**
     * Set from the host activity in onActivityAttach and cleared in onDetach, so it is null
     * whenever the fragment is detached.
     */
    private PhoneVerifiyCallback phoneVerifiyCallback;

    @Inject
    SbpCreateSubscriptionPresenter presenter;

    public static SbpCreateSubscriptionFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);

        SbpCreateSubscriptionFragment fragment = new SbpCreateSubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, because the presenter field stays null until the
        // injector fills it.
        App.injector().inject(this);
        presenter.attach(this);
        // The cast throws ClassCastException unless the host activity implements
        // PhoneVerifiyCallback.
        phoneVerifiyCallback = (PhoneVerifiyCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        phoneVerifiyCallback = null;
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected SbpCreateSubscriptionPresenter getPresenter() {
        return presenter;
    }

    @Override
    public Intent done() {
        String url = presenter.getRedirectUrl();
        if (!TextUtils.isEmpty(url)) {
            // A null or empty redirect URL gives null instead of an intent; otherwise the view
            // intent opens the URL in a new task that clears the existing one.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }
        return null;
    }

    @Override
    public void onPaymentCreated(DocumentDraft draft) {
        hideProgress();
        if (presenter.isPhoneVerified()) {
            super.onPaymentCreated(draft);
        } else {
            if (phoneVerifiyCallback != null) {
                // The draft is passed to the activity under the "phone" field name, the same name
                // the presenter's getPhoneFieldName returns.
                phoneVerifiyCallback.onVerifyNeeded("phone", draft);
            }
        }
    }

    @Override
    public void onPhoneVerified(DocumentDraft draft) {
        // Calls the base onPaymentCreated directly, so the verification check in the override
        // above is not repeated once the activity confirms the phone.
        super.onPaymentCreated(draft);
    }

    @Override
    public void onPhoneVerificationError(Throwable e) {
        presenter.onCreatePaymentError(e);
    }

}
