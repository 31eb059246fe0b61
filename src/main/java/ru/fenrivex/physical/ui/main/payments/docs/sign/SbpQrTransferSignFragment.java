/*
 * Signing screen wired to SbpQrTransferSignPresenter. Attach injects and attaches the presenter,
 * and detach releases it. "Send again" clears the code and pre-signs for a new code number, and
 * pay checks the code and signs. Each Subscription is kept through addSubscription. Completion is
 * reported only after the presenter's status poll ends, not right after the sign request.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.text.TextUtils;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Signing of an SBP QR (C2B) payment; after signing, the payment's status is polled.
 */
public class SbpQrTransferSignFragment extends AbstractDocumentSignFragment {

    @Inject
    SbpQrTransferSignPresenter presenter;

    public static SbpQrTransferSignFragment newInstance(DocumentDraft documentDraft) {
        SbpQrTransferSignFragment fragment = new SbpQrTransferSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        // Needs the presenter set by the injection just above.
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected void onRequestWillStart() {
        lce.showProgress();
    }

    @Override
    protected void onButtonCodeRetryClick() {
        // Clears the stale code so only a code for the new code number can be sent.
        fieldCode.setCurrentValue("");
        lce.showProgress();
        addSubscription(presenter.preSignDocument(documentDraft.paymentId, documentDraft));
    }

    @Override
    protected void onButtonPayClick() {
        String code = fieldCode.getCurrentValue();
        // Skipped when codeNumber is null, so the presenter may receive an empty code.
        if (codeNumber != null && TextUtils.isEmpty(code)) {
            fieldCode.setError(getString(R.string.payments_error_required));
            return;
        }
        showProgress();
        // Leads to the overridden getSignSubscription, which signs and then polls the payment
        // status before onSignComplete.
        addSubscription(presenter.signDocument(documentDraft.paymentId, documentDraft, code));
    }

    @Override
    protected SbpQrTransferSignPresenter getPresenter() {
        return presenter;
    }
}
