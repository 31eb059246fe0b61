package ru.fenrivex.physical.ui.main.messaging.bank;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import spike.rx.Functions;

/**
 * Pages the bank's messages to the customer and marks an opened one as read.
 */
public class BankMessageListPresenter extends AbstractListPresenter<BankMessageListFragment, BankMessageModelView> {

    private final IsFrontApi api;

    @Inject
    public BankMessageListPresenter(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<BankMessageModelView>> requestItems(int count, int offset) {
        return api.bankMessages(count, offset, null)
                .flatMapIterable(Functions.identity())
                .map(BankMessageModelView::new)
                .toList();
    }

    /**
     * The local read flag is already set by the screen; a failure here is only logged.
     */
    Subscription markAsRead(BankMessageModelView item) {
        return api.markBankMessage(item.getModel().id, true)
                .subscribeOn(Schedulers.io())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnError(BankMessageListFragment view, Throwable e, String error) {
                        // Already logged by PmSub; the list keeps showing the message as read.
                    }
                });
    }
}
