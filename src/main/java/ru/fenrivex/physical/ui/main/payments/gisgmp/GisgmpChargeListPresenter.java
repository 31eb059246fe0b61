/*
 * Fetches charges through JsonApi and wraps each GisgmpCharge in a ChargeModelView. It then hands
 * the list to the attached GisgmpChargeListActivity through onReceiveResult. The returned
 * Subscription lets the caller cancel the load.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

import rx.Subscription;

/**
 * Loads the charges found by a search request (0: the charges of all requests) and hands them to
 * the list as model views.
 */
public class GisgmpChargeListPresenter extends Presenter<GisgmpChargeListActivity> {

    private final JsonApi jsonApi;

    @Inject
    public GisgmpChargeListPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription loadChargeList(long requestId) {
        // 0 is passed to gisGmpChargeList as null. Any other id, for example 42, is boxed and
        // passed as it is.
        return jsonApi.gisGmpChargeList(requestId == 0 ? null : requestId)
                .toObservable()
                .map(charges -> {
                    List<ChargeModelView> models = new ArrayList<>();
                    for (GisgmpCharge charge : charges) {
                        models.add(new ChargeModelView(charge));
                    }
                    return models;
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<ChargeModelView>>() {
                    @Override
                    protected void callOnNext(GisgmpChargeListActivity view, List<ChargeModelView> models) {
                        view.onReceiveResult(models);
                    }
                });
    }
}
