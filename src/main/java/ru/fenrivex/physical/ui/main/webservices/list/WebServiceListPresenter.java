/*
 * Loads the customer's web services for the list screen. loadData takes the list from the api,
 * flattens it into single WebService items and wraps each one in a WebServiceModelView. It then
 * collects them back into one list and delivers it on the main thread to the activity's
 * onLoadDataSuccess.
 */
package ru.fenrivex.physical.ui.main.webservices.list;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

import spike.rx.Functions;

public class WebServiceListPresenter extends Presenter<WebServiceListActivity> {

    private final IsFrontApi api;

    @Inject public WebServiceListPresenter(IsFrontApi api) {
        this.api = api;
    }

    Subscription loadData() {
        // toList emits once, after the source completes. The activity therefore gets the whole
        // list in one call, or an empty list if the api returned no services.
        return api.listCustomerWebServices()
            .flatMapIterable(Functions.identity())
            .map(WebServiceModelView::new)
            .toList()
            .compose(toMainThread())
            .subscribe(new PmSub<List<WebServiceModelView>>() {
                @Override protected void callOnNext(WebServiceListActivity v, List<WebServiceModelView> models) {
                    v.onLoadDataSuccess(models);
                }
            });
    }
}
