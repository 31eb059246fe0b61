/*
 * Asks the API to delete a customer's web service by id and reports the outcome to the attached
 * activity on the main thread. Success calls onDeleteSuccess; failure hides the progress and shows
 * the error text.
 */
package ru.fenrivex.physical.ui.main.webservices.detail;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;

import rx.Subscription;

/**
 * Deletes the shown web service.
 */
public class WebServiceDetailPresenter extends Presenter<WebServiceDetailActivity> {

    private final IsFrontApi api;

    @Inject
    public WebServiceDetailPresenter(IsFrontApi api) {
        this.api = api;
    }

    /**
     * Returns the Subscription so the view can cancel the call. Only the error path hides the
     * progress here.
     */
    Subscription delete(String id) {
        return api.deleteCustomerWebServices(id)
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(WebServiceDetailActivity view, SuccessResponse response) {
                        view.onDeleteSuccess();
                    }

                    @Override
                    protected void callOnError(WebServiceDetailActivity view, Throwable e, String error) {
                        view.hideProgress();
                        view.onError(error);
                    }
                });
    }
}
