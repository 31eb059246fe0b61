package ru.fenrivex.physical.ui.main.settings.sbp;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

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

    /**
     * The code goes to the phone being confirmed: the value of the draft's field of that name.
     */
    @Override
    public Subscription preSignDocument(String paymentId, DocumentDraft draft) {
        String phone = null;
        for (DocumentDraft.Field field : draft.fields) {
            if (field.name != null && field.name.equals(confirmationFieldName)) {
                phone = field.value;
            }
        }
        return preSignDocumentSms(phone, draft);
    }
}
