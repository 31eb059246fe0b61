package ru.fenrivex.physical.ui.main.settings.sbp;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

/**
 * Phone verification for SBP: the sign steps of a document (request a one-time code, send the
 * entered code) run against the phone confirmation calls instead of the document's.
 */
public abstract class AbstractSbpVerifyPresenter<T extends AbstractSbpVerifyFragment> extends AbstractDocumentSignPresenter<T> {

    /**
     * The name of the confirmed field, sent with the confirmation requests.
     */
    protected String confirmationFieldName;

    public AbstractSbpVerifyPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager, Store storage) {
        super(api, session, authCodeManager, storage);
    }

    public void setConfirmationFieldName(String confirmationFieldName) {
        this.confirmationFieldName = confirmationFieldName;
    }
}
