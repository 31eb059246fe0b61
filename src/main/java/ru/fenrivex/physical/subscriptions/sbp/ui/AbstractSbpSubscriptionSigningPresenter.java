/*
 * Signs an SBP subscription document by sending the sign request and polling until the server
 * stops asking for a retry. Before polling it opens mobile signing with the session's payment sign
 * method, or with null when no signature is required. The final response's document state goes to
 * the view's onSignComplete, and products are refreshed when the draft amount is positive. Errors
 * are passed to onSignError.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignPresenter;
import ru.fenrivex.physical.ui.utils.ViewUtils;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;

import rx.Subscription;

public abstract class AbstractSbpSubscriptionSigningPresenter<T extends AbstractSbpSubscriptionSigningFragment>
        extends AbstractDocumentSignPresenter<T> {


    public AbstractSbpSubscriptionSigningPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager, Store storage) {
        super(api, session, authCodeManager, storage);
    }

    @Override
    protected Subscription getSignSubscription(DocumentDraft documentDraft, SignDocumentRequest request) {
        ViewUtils.gotoMobileSign(getView().getContext(), noSignRequired ? null : session.getPaymentSignMethod());

        // Each response is delayed three seconds and repeat resubscribes to signDocument;
        // takeUntil ends the stream on the first response with retry false, and filter drops retry
        // responses so only that final one reaches onNext.
        return api.signDocument(request)
                .delay(3, TimeUnit.SECONDS)
                .repeat()
                .takeUntil(response -> !response.retry)
                .filter(response -> !response.retry)
                .compose(toMainThread())
                .subscribe(new PmSub<SignDocumentResponse>() {
                    @Override
                    protected void callOnNext(T view, SignDocumentResponse response) {
                        view.onSignComplete(response.document.state);
                        // Documents with zero or negative amount skip the product refresh.
                        if (documentDraft.amount > 0)
                            session.updateProducts();
                    }

                    @Override
                    public void onError(Throwable error) {
                        onSignError(error);
                    }
                });
    }

}
