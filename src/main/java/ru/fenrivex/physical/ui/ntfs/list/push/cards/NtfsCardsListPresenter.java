/*
 * Loads pages of "smpp" push notifications from JsonApi for NtfsCardsListFragment and sends the
 * request that marks them all read. The list base class calls requestItems with a page size and an
 * item offset. The pushList of each response then goes through mapResponse to become model views.
 * markAllRead reports its outcome through PmSub callbacks that receive the fragment.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.cards;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsModelView;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.push.lists.http.requests.push.PushMarkReadAllRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NtfsCardsListPresenter extends AbstractNtfsListPresenter<NtfsCardsListFragment> {

    private final JsonApi jsonApi;

    @Inject
    public NtfsCardsListPresenter(JsonApi jsonApi, Session session) {
        super(session);
        this.jsonApi = jsonApi;
    }

    /**
     * Integer division truncates. With pageSize 20, offset 40 asks for page 2 and offset 30 asks
     * for page 1.
     */
    @Override
    protected Observable<List<NtfsModelView>> requestItems(int pageSize, int offset) {
        // The endpoint takes the page size and the page number (offset / page size, from 0).
        // Items come from the pushList field of the response.
        return jsonApi.getPushList(pageSize, offset / pageSize, "smpp")
                .toObservable()
                .map(r -> mapResponse(r.pushList));
    }

    /**
     * The request carries the string "false" and the "smpp" category. It runs on an io thread and
     * its callbacks run on the Android main thread, so the fragment can touch its views in them.
     */
    public Subscription markAllRead() {
        return jsonApi.pushMarkReadAll(new PushMarkReadAllRequest("false", "smpp"))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(NtfsCardsListFragment v, JsonSuccessResponse response) {
                        // Sets the count for this category to zero before the fragment is told
                        // that the items are read.
                        updateNotificationsCount(0, "smpp");
                        v.onMarkedRead();
                    }

                    @Override
                    protected void callOnError(NtfsCardsListFragment v, Throwable e, String errorText) {
                        v.onError(errorText);
                    }
                });
    }
}
