/*
 * Signs one document named by type and id, which setDocumentData must set first. requestCode asks
 * the server to pre-sign and either shows the returned code number or, when no signature is
 * needed, sends a fixed code at once. createSendCodeQuery then submits the signature, polls until
 * the server stops asking for a retry, and keeps the signed document for getSignedDocument.
 */
package ru.fenrivex.physical.ui.common.signing;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.utils.ViewUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Signature;

import rx.Observable;
import rx.Subscription;

import spike.rx.TransformerDelayResult;

/*
 *  Подписание и отправка заявки на выполнение операции
 */

public class DocumentSigningPresenter extends AbstractSigningPresenter<DocumentSigningDialog> {
    private final IsFrontApi api;
    private String type;
    private String id;
    /**
     * Null until a signDocument response with retry false has been mapped.
     */
    private Document signedDocument;

    private static final String SIGNATURE_TYPE_NONE = "none";

    @Inject
    public DocumentSigningPresenter(
            IsFrontApi api,
            Session session,
            AuthCodeManager codeManager) {

        super(codeManager, session);
        this.api = api;
    }

    void setDocumentData(String type, String id) {
        this.type = type;
        this.id = id;
    }

    Document getSignedDocument() {
        return signedDocument;
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(String code) {
        // The entered code travels as the signature text, with the session's payment sign method
        // as the method.
        SignDocumentRequest request = new SignDocumentRequest();
        request.document = new Document(id, type);
        request.signature = new Signature(session.getPaymentSignMethod(), null);
        request.signature.text = code;
        // Перейти к мобильной подписи; если подпись не требуется, способ не передается
        ViewUtils.gotoMobileSign(getView().getContext(),
                noSignatureRequired ? null : session.getPaymentSignMethod()
                );
        // After each completed call, repeat resubscribes following a 3 s delay, and takeUntil ends
        // the chain on the first response with retry false; filter lets only that response
        // through. For responses retry true, true, false there are three calls and one
        // SendCodeResult(true, null).
        return api.signDocument(request)
                .delay(3, TimeUnit.SECONDS)
                .repeat()  // повторить, если в ответе поле retry == true
                .takeUntil(response -> !response.retry)
                .filter(response -> !response.retry)
                .map(response -> {
                    signedDocument = response.document;
                    return new SendCodeResult(true, null);
                });
    }

    @Override
    protected Subscription requestCode() {
        return api.preSignDocument(id, type, session.getPaymentSignMethod())
                // Если поле success.signatureType == "none", код не требуется
                .map(response -> {
                    if (SIGNATURE_TYPE_NONE.equals(response.success.signatureType)) {
                        noSignatureRequired = true;
                        return null;
                    }
                    return response.success.codeNumber;
                })
                .compose(TransformerDelayResult.second())
                .compose(toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(DocumentSigningDialog view, String codeNumber) {
                        // A null code number comes only from the none signature type, so the fixed
                        // code is sent at once and onReceiveCode is not called.
                        if (codeNumber == null) {
                            // Идем дальше
                            view.addSubscription(sendCode("1234"));
                        } else {
                            view.onReceiveCode(codeNumber);
                        }
                    }
                });
    }
}
