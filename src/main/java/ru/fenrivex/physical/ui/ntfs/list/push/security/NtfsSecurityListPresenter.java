/*
 * Feeds the security list from the JSON API's user-notification endpoints and marks them all read.
 * requestItems turns an item offset into a page number for the paged base presenter and maps the
 * response into row models. markAllRead sends the all-read request on the io scheduler, then
 * resets the security unread count and tells the fragment on the main thread.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.security;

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

/**
 * Loads the user's (security) notifications and marks them all read through the user
 * notification endpoints, the counterparts of the customer ones.
 */
public class NtfsSecurityListPresenter extends AbstractNtfsListPresenter<NtfsSecurityListFragment> {

    private final JsonApi jsonApi;

    @Inject
    public NtfsSecurityListPresenter(JsonApi jsonApi, Session session) {
        super(session);
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<List<NtfsModelView>> requestItems(int pageSize, int offset) {
        // offset / pageSize gives the page index: pageSize 20 and offset 40 give page 2. Offsets
        // that are not multiples of pageSize round down, and pageSize must be non-zero.
        return jsonApi.getUserNotificationList(pageSize, offset / pageSize)
                .toObservable()
                .map(this::mapResponse);
    }

    Subscription markAllRead() {
        // The request carries "false" as the unread state to apply to every user notification.
        return jsonApi.setUserNotificationAllUnreadState(new SetNotificationsAllUnreadStateRequest("false"))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(NtfsSecurityListFragment v, JsonSuccessResponse response) {
                        // The count is set to 0 only after the server confirms, and before the
                        // fragment is notified.
                        updateNotificationsCount(0, ID_SECURITY);
                        v.onMarkedRead();
                    }

                    @Override
                    protected void callOnError(NtfsSecurityListFragment v, Throwable e, String errorText) {
                        v.onError(errorText);
                    }
                });
    }
}
