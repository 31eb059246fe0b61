/*
 * Supplies the SBP transfer parts of the shared polling sign flow in
 * AbstractSbpPollingSignPresenter. The base class runs signing and polling and calls back here for
 * two things: the poll time limit and the request that fetches the transfer status. Both hooks use
 * fields the base class holds, isFrontParams and jsonApi, set through the constructor.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpTpo1630_timeout;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;

/**
 * Signs an SBP transfer and polls its status for up to the IbankSbpTpo1630_timeout parameter.
 */
public class SbpTransferSignPresenter extends AbstractSbpPollingSignPresenter<SbpTransferSignFragment> {

    @Inject
    public SbpTransferSignPresenter(IsFrontApi api, JsonApi jsonApi, IsFrontParams isFrontParams, Session session,
              AuthCodeManager authCodeManager, Store store) {
        super(api, jsonApi, isFrontParams, session, authCodeManager, store);
    }

    @Override
    protected Long getPollTimeout() {
        // The parameter may be missing from the loaded front parameters, and then null is returned
        // instead of a default number.
        IbankSbpTpo1630_timeout timeout = isFrontParams.get(IbankSbpTpo1630_timeout.class);
        return timeout == null ? null : timeout.value();
    }

    @Override
    protected Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft draft) {
        // Each call builds a new status request keyed by the draft's paymentId and converts it to
        // an Observable for the base class.
        return jsonApi.sbpQrTransferStatusPoll(draft.paymentId).toObservable();
    }
}
