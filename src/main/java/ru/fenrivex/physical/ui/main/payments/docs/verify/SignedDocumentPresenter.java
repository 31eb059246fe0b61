/*
 * Presenter bound to SignedDocumentFragment that adds nothing to its generic parent; the SBP QR
 * presenter extends it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public class SignedDocumentPresenter extends AbstractSignedDocumentPresenter<SignedDocumentFragment> {
    @Inject
    public SignedDocumentPresenter(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
        super(api, jsonApi, session, isFrontParams);
    }
}
