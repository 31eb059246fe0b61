/*
 * Ties the shared document sign flow of AbstractDocumentSignPresenter to SbpaySettingsSignFragment
 * without changing it. All of its behaviour comes from the base class and the four services passed
 * to it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

/**
 * Signs the SBPay wallet settings petition with a one-time code.
 */
public class SbpaySettingsSignPresenter extends AbstractDocumentSignPresenter<SbpaySettingsSignFragment> {

    @Inject
    public SbpaySettingsSignPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager, Store store) {
        super(api, session, authCodeManager, store);
    }
}
