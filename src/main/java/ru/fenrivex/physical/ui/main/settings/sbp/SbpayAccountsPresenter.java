/*
 * Loads SBP accounts from the JSON API and turns them into a template model for the accounts
 * fragment. The accounts and the given default values go into a model builder. The built model is
 * delivered on the main thread to the base presenter's model subscriber, which passes it back to
 * the fragment.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;

import java.util.Date;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpayAccountsModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpayAccountsPresenter extends AbstractDocumentPresenter<SbpayAccountsFragment, SbpayAccountsModel> {

    private final JsonApi jsonApi;

    @Inject
    public SbpayAccountsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session);
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date paymentDate) {
        return null;
    }

    Subscription loadTemplate(Bundle defaultValues) {
        // subscribeOn below moves both the request and the mapping step onto the IO scheduler;
        // only the subscriber runs on the main thread.
        return jsonApi.sbpayGetAccounts()
            .map(accounts -> {
                SbpayAccountsModel.Builder builder = new SbpayAccountsModel.Builder(getViewContext());
                builder.setAssets(accounts);

                // defaultValues is null when the fragment was created without defaults, and it is
                // passed to the builder unchanged.
                builder.putDefaultValues(defaultValues);
                return builder.build();
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(modelSubscriber());
    }
}
