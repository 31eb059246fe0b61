package ru.fenrivex.physical.ui.main.payments.docs.verify;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpaySettingsSignedDocumentPresenter extends AbstractSignedDocumentPresenter<SbpaySettingsSignedDocumentFragment> {

    @Inject
    public SbpaySettingsSignedDocumentPresenter(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
        super(api, jsonApi, session, isFrontParams);
    }

    /**
     * Asks the server to reject the token intent and holds the success back for one second before
     * the fragment sees it. retry(3) resubscribes three times after an error, after which the error
     * is passed on to the subscriber.
     */
    Subscription rejectIntent(String intentId) {
        return jsonApi.sbppayRejectIntent(intentId)
                .delay(1, TimeUnit.SECONDS)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(SbpaySettingsSignedDocumentFragment fragment, JsonSuccessResponse result) {
                        fragment.onSbpayRejected();
                    }
                });
    }
}
