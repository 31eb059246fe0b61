/*
 * Adds nothing to the base presenter. Pre-sign yields the code number, and signing sends the
 * entered code, repeating every 3 seconds while the server answers retry. Wrong-code and other
 * errors go through onSignError.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

/**
 * Signs a payment from a foreign card with a one-time code.
 */
public class EcommerceDocumentSignPresenter extends AbstractDocumentSignPresenter<EcommerceDocumentSignFragment> {

    @Inject
    public EcommerceDocumentSignPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager,
                                          Store store, IsFrontParams isFrontParams) {
        super(api, session, authCodeManager, store);
    }
}
