/*
 * Runs the data screen's two kinds of server call and hands the results back on the main thread.
 * loadData fetches history and settings together and passes them as one pair to onReceiveData.
 * createRequest submits the chosen document; success goes to onReceiveResult, and failure goes to
 * reportError and onError. Both methods return their Subscription so the activity can register it.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.util.Pair;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpCreateRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisGmpCreateResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpGetSettingsResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpHistoryResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GisgmpDataPresenter extends Presenter<GisgmpDataActivity> {

    private final JsonApi jsonApi;

    @Inject
    public GisgmpDataPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription createRequest(String documentSeries, String document, String documentType) {
        // The request is built with document first and series second, which is not the order of
        // this method's parameters.
        GisgmpCreateRequest request = new GisgmpCreateRequest(document, documentSeries, documentType);
        return jsonApi.gisGmpCreateRequest(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<GisGmpCreateResponse>() {
                    @Override
                    protected void callOnNext(GisgmpDataActivity view, GisGmpCreateResponse response) {
                        view.onReceiveResult();
                    }

                    @Override
                    protected void callOnError(GisgmpDataActivity view, Throwable e, String error) {
                        reportError(e);
                        view.onError(error);
                    }
                });
    }

    public Subscription loadData() {
        // combineLatest emits only after both calls have produced a value, pairing the latest
        // result of each.
        return Observable.combineLatest(
                jsonApi.gisGmpGetHistory().toObservable(),
                jsonApi.getGisgmpSettings().toObservable(),
                (a, b) -> new Pair<>(a, b))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Pair<GisgmpHistoryResponse, GisgmpGetSettingsResponse>>() {
                    @Override
                    protected void callOnNext(GisgmpDataActivity view,
                                              Pair<GisgmpHistoryResponse, GisgmpGetSettingsResponse> response) {
                        view.onReceiveData(response.first, response.second);
                    }
                });
    }
}
