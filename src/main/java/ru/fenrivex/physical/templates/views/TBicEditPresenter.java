/*
 * Looks up the bank behind a BIC and passes the bank or the error message to the attached
 * TBicEdit. Only one search is live at a time, and the latest one is also registered with the
 * view, so it ends together with the view's subscriptions.
 */
package ru.fenrivex.physical.templates.views;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Bank;

import rx.Subscription;

/**
 * Looks a bank up by its BIC for {@link TBicEdit}; a new search cancels the one in flight.
 */
public class TBicEditPresenter extends Presenter<TBicEdit> {

    private final IsFrontApi api;
    private Subscription search;

    @Inject
    public TBicEditPresenter(IsFrontApi api) {
        this.api = api;
    }

    public void searchBic(String bic) {
        // Cancels an unfinished earlier search, so an older response cannot arrive after a newer
        // one.
        if (search != null && !search.isUnsubscribed()) {
            search.unsubscribe();
        }
        search = api.bankInfo(bic)
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Bank>() {
                    @Override
                    protected void callOnNext(TBicEdit view, Bank bank) {
                        view.onReceiveResult(bank);
                    }

                    @Override
                    protected void callOnError(TBicEdit view, Throwable error, String message) {
                        view.onError(message);
                    }
                });
        // If no view is attached, the subscription is still kept in search, so the next call can
        // cancel it.
        TBicEdit view = getView();
        if (view != null) {
            view.addSubscription(search);
        }
    }
}
