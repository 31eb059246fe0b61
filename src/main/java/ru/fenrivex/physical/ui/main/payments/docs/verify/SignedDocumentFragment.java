package ru.fenrivex.physical.ui.main.payments.docs.verify;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * The default result step of a document: the signed draft with its state, and the actions the
 * server allows after it (save as template, make periodic).
 */
public class SignedDocumentFragment extends AbstractSignedDocumentFragment {

    @Inject
    SignedDocumentPresenter presenter;

    public static SignedDocumentFragment newInstance(DocumentDraft documentDraft) {
        SignedDocumentFragment fragment = new SignedDocumentFragment();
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
    protected AbstractSignedDocumentPresenter<?> getPresenter() {
        return presenter;
    }
}
