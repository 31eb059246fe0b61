/*
 * Drives the notifications main screen. It loads one stored push message from the local
 * notifications database, hands out the unread-count stream from Session, and marks all news as
 * read through the JSON API. getPushMessage and unreadNotificationsCount call getView immediately
 * to show progress, so the view must already be attached. Results reach the view callbacks on the
 * main thread, and each error path hides progress before the base error handling runs.
 */
package ru.fenrivex.physical.ui.ntfs;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.data.UnreadNtfsCount;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.weldavel.push.Message;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationMainPresenter extends Presenter<NotificationsMainActivity> {
    private final JsonApi jsonApi;
    private final Session session;
    private final NotificationsDbHelper dbHelper;

    @Inject
    public NotificationMainPresenter(JsonApi jsonApi, Session session, NotificationsDbHelper dbHelper) {
        this.jsonApi = jsonApi;
        this.session = session;
        this.dbHelper = dbHelper;
    }

    public Subscription getPushMessage(long messageId) {
        // This method does not hide progress on success; only the error path below hides it.
        getView().showProgress();
        // The helper already applies its own scheduler inside getMessage. withIo and toMainThread
        // are added on top of that.
        return dbHelper.getMessage(messageId)
            .compose(withIo())
            .compose(toMainThread())
            .subscribe(new PmSub<Message>(){
                @Override protected void callOnNext(NotificationsMainActivity v, Message message) {
                    v.onReceivePushMessage(message);
                }

                @Override protected void callOnError(NotificationsMainActivity v, Throwable e, String errorMessage) {
                    v.hideProgress();
                    super.callOnError(v, e, errorMessage);
                }
            });
    }

    public Observable<UnreadNtfsCount.Data> unreadNotificationsCount() {
        // The stream is returned without being subscribed. The caller subscribes to it and is left
        // to hide the progress shown here.
        getView().showProgress();
        return session.unreadNtfsCount().stream(true);
    }

    public Subscription readAllNews() {
        // This method sets its schedulers directly instead of using the compose helpers: the
        // request runs on the io scheduler, and results arrive on the Android main thread.
        return jsonApi.newsMarkReadAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<JsonSuccessResponse>(){
                @Override protected void callOnNext(NotificationsMainActivity v, JsonSuccessResponse response) {
                    // A response with isSuccessful false still arrives here and is passed to
                    // onMarkedAllNewsRead as false; it is not treated as an error.
                    v.hideProgress();
                    v.onMarkedAllNewsRead(response.isSuccessful());
                }

                @Override protected void callOnError(NotificationsMainActivity v, Throwable e, String errorMessage) {
                    v.hideProgress();
                    super.callOnError(v, e, errorMessage);
                }
            });
    }
}
