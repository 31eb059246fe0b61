/*
 * Base presenter for SBP subscription documents. It saves the model's payment object as a petition
 * and builds an SbpDocumentDraft carrying the model's redirect URL. When a URL is present, it also
 * loads the redirect timeout parameter before emitting the draft. model comes from the base
 * presenter and must be set before either method is used.
 */
package ru.fenrivex.physical.subscriptions.sbp;

import java.util.Date;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpC2bRedirectTimeout;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.AbstractSbpSubscriptionModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;

public abstract class AbstractSbpSubscriptionPresenter<T extends AbstractDocumentFragment, M extends AbstractSbpSubscriptionModel> extends AbstractDocumentPresenter<T, M> {

    /**
     * JSON API used to save the petition; it is separate from the payment API handed to the base
     * class.
     */
    protected JsonApi api;

    protected final IsFrontParams isFrontParams;


    public AbstractSbpSubscriptionPresenter(JsonApi api, IsFrontApi paymentApi, Session session, IsFrontParams isFrontParams) {
        super(paymentApi, session);
        this.api = api;
        this.isFrontParams = isFrontParams;
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        return api.savePetition(model.getPaymentObject())
                .map(response -> {
                    SbpDocumentDraft draft = new SbpDocumentDraft();
                    fillDocumentDraft(draft, response.petitionId, model, date);
                    draft.redirectUrl = model.getRedirectUrl();
                    return draft;
                }).flatMapObservable(documentDraft -> {
                    // Without a redirect URL the draft is emitted at once and no parameter is
                    // loaded.
                    if (documentDraft.redirectUrl == null)
                        return Observable.just(documentDraft);

                    return isFrontParams.getOrLoad(IbankSbpC2bRedirectTimeout.class).map(ibankSbpC2bRedirectTimeout -> {
                        // If the parameter is null the timeout becomes 10 * 1000 = 10000;
                        // otherwise it is the parameter's value().
                        documentDraft.redirectTimeout = ibankSbpC2bRedirectTimeout == null ? 10 * 1000 : ibankSbpC2bRedirectTimeout.value();
                        return documentDraft;
                    });
                });
    }

    /**
     * Reads the redirect URL from the current model, so it needs the model to be loaded first.
     */
    public String getRedirectUrl() {
        return model.getRedirectUrl();
    }

}
