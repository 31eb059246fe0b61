package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.text.TextUtils;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * The default signing step: pre-sign gives the code number, the user enters the code (or it is
 * filled from the SMS) and pays; "send again" asks for a new code.
 */
public class DefaultDocumentSignFragment extends AbstractDocumentSignFragment {

    @Inject
    DefaultDocumentSignPresenter presenter;

    public static DefaultDocumentSignFragment newInstance(DocumentDraft documentDraft) {
        DefaultDocumentSignFragment fragment = new DefaultDocumentSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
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
        fieldCode.setCurrentValue("");
        lce.showProgress();
        addSubscription(presenter.preSignDocument(documentDraft.paymentId, documentDraft));
    }

    @Override
    protected void onButtonPayClick() {
        String code = fieldCode.getCurrentValue();
        // With a code number from pre-sign the code must be entered.
        if (codeNumber != null && TextUtils.isEmpty(code)) {
            fieldCode.setError(getString(R.string.payments_error_required));
            return;
        }
        showProgress();
        addSubscription(presenter.signDocument(documentDraft.paymentId, documentDraft, code));
    }

    @Override
    protected DefaultDocumentSignPresenter getPresenter() {
        return presenter;
    }
}
