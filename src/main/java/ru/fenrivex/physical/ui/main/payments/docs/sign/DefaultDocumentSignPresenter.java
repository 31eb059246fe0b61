package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

/**
 * Signs a document with the one-time code of the session's payment sign method.
 */
public class DefaultDocumentSignPresenter extends AbstractDocumentSignPresenter<DefaultDocumentSignFragment> {

    @Inject
    public DefaultDocumentSignPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager, Store storage) {
        super(api, session, authCodeManager, storage);
    }
}
