/*
 * Loads pages of "customer" notifications from JsonApi for NtfsOperationsListFragment and marks
 * all of them read on request. requestItems turns the caller's item offset into a page number and
 * maps each whole response through mapResponse. markAllRead reports success or failure to the
 * fragment through PmSub callbacks.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.operations;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsModelView;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.push.lists.http.requests.ntfs.SetNotificationsAllUnreadStateRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NtfsOperationsListPresenter extends AbstractNtfsListPresenter<NtfsOperationsListFragment> {

    private final JsonApi jsonApi;

    @Inject
    public NtfsOperationsListPresenter(JsonApi jsonApi, Session session) {
        super(session);
        this.jsonApi = jsonApi;
    }

    /**
     * Unlike the "smpp" list, the whole response goes to mapResponse. The page is offset /
     * pageSize, so pageSize 25 with offset 50 asks for page 2.
     */
    @Override
    protected Observable<List<NtfsModelView>> requestItems(int pageSize, int offset) {
        return jsonApi.getCustomerNotificationList(pageSize, offset / pageSize)
                .toObservable()
                .map(this::mapResponse);
    }

    /**
     * Package-private, so only classes in this package can call it. The request holds the string
     * "false". The work runs on an io thread and the callbacks run on the main thread.
     */
    Subscription markAllRead() {
        return jsonApi.setCustomerNotificationAllUnreadState(new SetNotificationsAllUnreadStateRequest("false"))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(NtfsOperationsListFragment v, JsonSuccessResponse response) {
                        // Resets the "customer" count to zero first, then tells the fragment that
                        // the items are read.
                        updateNotificationsCount(0, "customer");
                        v.onMarkedRead();
                    }

                    @Override
                    protected void callOnError(NtfsOperationsListFragment v, Throwable e, String errorText) {
                        v.onError(errorText);
                    }
                });
    }
}
