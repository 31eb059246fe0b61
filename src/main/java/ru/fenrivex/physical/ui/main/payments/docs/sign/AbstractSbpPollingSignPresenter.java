package ru.fenrivex.physical.ui.main.payments.docs.sign;

import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;
import rx.Subscription;

/**
 * Signing of an SBP operation: once the document is signed, its SBP status is polled until it is
 * final (accepted "acwp"/"conf", rejected "rjct"/"rjcr") or until the time-out given by
 * getPollTimeout() (seconds, as the bank's Ibank*Timeout parameters give it) runs out. The draft
 * then tells the result screen whether the operation is final and whether it was rejected.
 */
public abstract class AbstractSbpPollingSignPresenter<T extends AbstractDocumentSignFragment> extends AbstractDocumentSignPresenter<T> {

    private static final long POLL_INTERVAL_SECONDS = 2;
    private static final long DEFAULT_POLL_TIMEOUT_SECONDS = 60;

    protected final JsonApi jsonApi;
    protected final IsFrontParams isFrontParams;

    public AbstractSbpPollingSignPresenter(IsFrontApi api, JsonApi jsonApi, IsFrontParams isFrontParams,
                                           Session session, AuthCodeManager authCodeManager, Store store) {
        super(api, session, authCodeManager, store);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    /**
     * The longest time to poll, in seconds; null for the default (a minute).
     */
    protected abstract Long getPollTimeout();

    protected abstract Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft draft);

    /**
     * Signs the document, repeating the request while the server answers with retry.
     */
    protected Observable<SignDocumentResponse> sign(DocumentDraft draft, SignDocumentRequest request) {
        return api.signDocument(request)
                .delay(3, TimeUnit.SECONDS)
                .repeat()
                .takeUntil(response -> !response.retry)
                .filter(response -> !response.retry);
    }

    static boolean isAccepted(String status) {
        return "acwp".equalsIgnoreCase(status) || "conf".equalsIgnoreCase(status);
    }

    static boolean isRejected(String status) {
        return "rjct".equalsIgnoreCase(status) || "rjcr".equalsIgnoreCase(status);
    }

    /**
     * The last status seen: the final one, or the latest when the time-out ran out (null if none
     * came).
     */
    protected Observable<SbpTransferStatusResponse> pollStatus(SbpDocumentDraft draft) {
        Long timeout = getPollTimeout();
        long timeoutSeconds = timeout == null || timeout <= 0 ? DEFAULT_POLL_TIMEOUT_SECONDS : timeout;
        return Observable.defer(() -> getStatusPollObservable(draft))
                .repeatWhen(done -> done.delay(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS))
                .takeUntil(status -> isAccepted(status.status) || isRejected(status.status))
                .take(timeoutSeconds, TimeUnit.SECONDS)
                .lastOrDefault(null)
                .doOnNext(status -> {
                    String value = status == null ? null : status.status;
                    draft.isRejected = isRejected(value);
                    draft.isFinal = draft.isRejected || isAccepted(value);
                });
    }

    @Override
    protected Subscription getSignSubscription(DocumentDraft documentDraft, SignDocumentRequest request) {
        SbpDocumentDraft draft = (SbpDocumentDraft) documentDraft;
        return sign(documentDraft, request)
                .flatMap(response -> pollStatus(draft))
                .compose(toMainThread())
                .subscribe(new PmSub<SbpTransferStatusResponse>() {
                    @Override
                    protected void callOnNext(T view, SbpTransferStatusResponse status) {
                        if (!draft.isRejected) {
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
}
