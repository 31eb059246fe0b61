package ru.fenrivex.physical.ui.main.payments.docs.sign;

import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.PreSignDocumentResponse;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Signature;

import rx.Subscription;

/**
 * Signing of a document draft: pre-sign asks the server for a one-time code (the code number is
 * shown to the user), sign sends the entered code and repeats the request while the server answers
 * with retry. A wrong code is a fatal error for the entered code (the field is cleared); other
 * errors are shown and leave the screen as it is.
 */
public abstract class AbstractDocumentSignPresenter<T extends AbstractDocumentSignFragment> extends Presenter<T> {

    private static final String SIGNATURE_TYPE_NONE = "none";
    /**
     * The code sent when the server needs no signature.
     */
    private static final String NO_SIGNATURE_CODE = "1234";

    protected final IsFrontApi api;
    public final Session session;
    protected final AuthCodeManager authCodeManager;
    protected final Store storage;
    protected boolean noSignRequired = false;

    public AbstractDocumentSignPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager, Store storage) {
        this.api = api;
        this.session = session;
        this.authCodeManager = authCodeManager;
        this.storage = storage;
    }

    public boolean isDemoUser() {
        return session.isDemoUser();
    }

    /**
     * Codes that arrive (by SMS) are handed to the screen, which fills its code field with the one
     * for its code number.
     */
    public Subscription subscribeForCodes() {
        return authCodeManager.getLatest()
                .compose(this.withIo())
                .compose(this.toMainThread())
                .subscribe(new PmSub<AuthCodeManager.Code>() {
                    @Override
                    protected void callOnNext(T view, AuthCodeManager.Code code) {
                        view.onSubstituteCode(code);
                    }

                    @Override
                    protected void callOnError(T view, Throwable error, String message) {
                        // The user can still type the code by hand.
                    }
                });
    }

    public Subscription preSignDocument(String paymentId, DocumentDraft documentDraft) {
        return preSignDocumentSms(paymentId, documentDraft);
    }

    public Subscription preSignDocumentSms(String paymentId, DocumentDraft documentDraft) {
        return api.preSignDocument(paymentId, getDocumentType(documentDraft), session.getPaymentSignMethod())
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<PreSignDocumentResponse>() {
                    @Override
                    protected void callOnNext(T view, PreSignDocumentResponse response) {
                        // "none": no code is needed, the document is signed at once.
                        if (response.success != null && SIGNATURE_TYPE_NONE.equals(response.success.signatureType)) {
                            noSignRequired = true;
                            view.onPreSignComplete(null, null);
                            view.addSubscription(signDocument(paymentId, documentDraft, NO_SIGNATURE_CODE));
                        } else {
                            view.onPreSignComplete(null, response.success == null ? null : response.success.codeNumber);
                        }
                    }

                    @Override
                    protected void callOnError(T view, Throwable error, String message) {
                        view.onPreSignError(message);
                    }
                });
    }

    public Subscription signDocument(String paymentId, DocumentDraft documentDraft, String code) {
        return signDocumentSms(paymentId, documentDraft, code);
    }

    public Subscription signDocumentSms(String paymentId, DocumentDraft documentDraft, String code) {
        SignDocumentRequest request = new SignDocumentRequest();
        request.document = new Document(paymentId, getDocumentType(documentDraft));
        request.signature = new Signature(session.getPaymentSignMethod(), null);
        request.signature.text = code;
        return getSignSubscription(documentDraft, request);
    }

    /**
     * Sends the request, repeating it every 3 seconds while the server answers with retry; the
     * final answer completes the signing and refreshes the products a payment changed.
     */
    protected Subscription getSignSubscription(DocumentDraft documentDraft, SignDocumentRequest request) {
        return api.signDocument(request)
                .delay(3, TimeUnit.SECONDS)
                .repeat()
                .takeUntil(response -> !response.retry)
                .filter(response -> !response.retry)
                .compose(toMainThread())
                .subscribe(new PmSub<SignDocumentResponse>() {
                    @Override
                    protected void callOnNext(T view, SignDocumentResponse response) {
                        if (documentDraft.amount > 0) {
                            session.updateProducts();
                        }
                        view.onSignComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        onSignError(error);
                    }
                });
    }

    /**
     * A wrong code or signature clears the code field; an invalid session ends the session as any
     * other request does; any other error is shown.
     */
    protected void onSignError(Throwable error) {
        new PmSub<Object>() {
            @Override
            protected void callOnError(T view, Throwable e, String message) {
                if (e instanceof PmException
                        && (((PmException) e).is("INVALID_AUTH_CODE") || ((PmException) e).is("INVALID_SIGNATURE"))) {
                    view.onSignFatalError(message, false);
                } else {
                    view.onSignError(message);
                }
            }
        }.onError(error);
    }

    private static String getDocumentType(DocumentDraft documentDraft) {
        return documentDraft.document.getDocumentSpec().getDocumentType();
    }
}
