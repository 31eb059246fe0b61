/*
 * Signs a C2B subscription document and polls its SBP transfer status, recording the outcome on
 * the SbpDocumentDraft so the signed fragment can choose its result message. The poll timeout
 * comes from front params. Each status response sets draft.subscribed to true, false or null
 * before being passed on. sign opens the mobile signing flow first and adds a rejection check when
 * the draft carries a qrcId.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpC2bTcb2_14Timeout;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractSbpPollingSignPresenter;
import ru.fenrivex.physical.ui.utils.ViewUtils;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.DocumentState;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;

public class SbpC2bSubscriptionSigningPresenter extends AbstractSbpPollingSignPresenter<SbpC2bSubscriptionSigningFragment>{

    @Inject
    public SbpC2bSubscriptionSigningPresenter(IsFrontApi api, JsonApi jsonApi, IsFrontParams isFrontParams, Session session, AuthCodeManager authCodeManager, Store store) {
        super(api, jsonApi, isFrontParams, session, authCodeManager, store);
    }

    @Override
    protected Long getPollTimeout() {
        // Read from the IbankSbpC2bTcb2_14Timeout front parameter on each call.
        return isFrontParams.get(IbankSbpC2bTcb2_14Timeout.class).value();
    }

    @Override
    protected Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft draft){

        return jsonApi.sbpQrTransferStatusPoll(draft.paymentId).toObservable()
                .map(status -> {
                    // Comparison ignores case. rjct and rjcr set false, acwp and conf set true,
                    // and any other status resets subscribed to null, so a later non-final status
                    // clears an earlier result.
                    if("rjct".equalsIgnoreCase(status.status) || "rjcr".equalsIgnoreCase(status.status)){
                        draft.subscribed = false;
                    }else if("acwp".equalsIgnoreCase(status.status) || "conf".equalsIgnoreCase(status.status)) {
                        draft.subscribed = true;
                    }else {
                        // The null check only skips a redundant write; the result is the same
                        // either way.
                        if(draft.subscribed != null)
                            draft.subscribed = null;
                    }
                    return status;
                });
    }

    @Override
    protected Observable<SignDocumentResponse> sign(DocumentDraft draft, SignDocumentRequest request) {
        String qrcId = ((SbpDocumentDraft) draft).qrcId;

        // Runs before the sign request is made. When noSignRequired is set it passes null instead
        // of the session's payment sign method.
        ViewUtils.gotoMobileSign(getView().getContext(), noSignRequired ? null : session.getPaymentSignMethod());

        // Without a qrcId the base result is returned unchanged. With one, a REJECTED document
        // state marks the draft unsubscribed, and other states leave subscribed as it was.
        if(qrcId == null) {
            return super.sign(draft, request);
        } else {
            return super.sign(draft, request)
                    .map(signResult -> {
                        if (DocumentState.REJECTED.toString().equalsIgnoreCase(signResult.document.state)) {
                            ((SbpDocumentDraft)draft).subscribed = false;
                        }
                        return signResult;
                    });
        }
    }
}
