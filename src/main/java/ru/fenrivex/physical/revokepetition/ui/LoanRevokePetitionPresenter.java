/*
 * Presenter that builds the revoke petition model off the main thread and hands it to the view
 * through modelSubscriber. createPaymentRequest then saves the model's petition through the JSON
 * API and turns the response into a document draft with the fee hidden. loadTemplate uses
 * getViewContext, so it runs after attach, as the fragment does.
 */
package ru.fenrivex.physical.revokepetition.ui;

import android.os.Bundle;

import java.util.Date;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.revokepetition.models.LoanRevokePetitionModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoanRevokePetitionPresenter extends AbstractDocumentPresenter<LoanRevokePetitionFragment, LoanRevokePetitionModel> {

    private final JsonApi jsonApi;

    @Inject
    public LoanRevokePetitionPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session);
        this.jsonApi = jsonApi;
    }

    /**
     * fromCallable runs the builder on the io scheduler, so an exception thrown while building
     * reaches the subscriber's error path instead of crashing the caller.
     */
    Subscription loadTemplate(Bundle defaultValues) {
        return Observable
                .fromCallable(() -> {
                    LoanRevokePetitionModel.Builder builder = new LoanRevokePetitionModel.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        // Only one response is expected; it is mapped to a draft and converted to an Observable to
        // match the base class's return type.
        return jsonApi.savePetition(model.getPaymentObject())
                .map(petitionsSaveResponse -> {
                    // The saved petition's id becomes the draft's id; model is the one delivered
                    // by loadTemplate.
                    DocumentDraft draft = createDocumentDraft(petitionsSaveResponse.petitionId, model, date);
                    draft.isShowFee = false;
                    return draft;
                })
                .toObservable();
    }
}
