/*
 * Supplies the QR-payment hooks of AbstractSbpPollingSignPresenter: the poll time-out read from
 * IbankSbpC2bTcb2_14Timeout and the status request. The base classes handle the rest: pre-sign,
 * signing repeated while the server answers retry, polling every 2 seconds, marking the draft
 * final or rejected, and refreshing products when not rejected.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpC2bTcb2_14Timeout;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;

/**
 * Signs an SBP QR (C2B) payment and polls its status for up to the IbankSbpC2bTcb2_14Timeout parameter.
 */
public class SbpQrTransferSignPresenter extends AbstractSbpPollingSignPresenter<SbpQrTransferSignFragment> {

    @Inject
    public SbpQrTransferSignPresenter(IsFrontApi api, JsonApi jsonApi, IsFrontParams isFrontParams, Session session,
              AuthCodeManager authCodeManager, Store store) {
        super(api, jsonApi, isFrontParams, session, authCodeManager, store);
    }

    @Override
    protected Long getPollTimeout() {
        // Absent parameter means null here, and pollStatus then uses 60 seconds, as it also does
        // for zero or negative values. For example, a value of 45 stops polling at 45 seconds.
        IbankSbpC2bTcb2_14Timeout timeout = isFrontParams.get(IbankSbpC2bTcb2_14Timeout.class);
        return timeout == null ? null : timeout.value();
    }

    @Override
    protected Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft draft) {
        // Called anew for each poll because pollStatus defers it; the request is keyed by the
        // draft's paymentId.
        return jsonApi.sbpQrTransferStatusPoll(draft.paymentId).toObservable();
    }
}
