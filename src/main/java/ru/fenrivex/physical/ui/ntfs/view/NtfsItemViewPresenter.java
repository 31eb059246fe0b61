/*
 * Loads notification data for NtfsItemViewActivity and sends mark-read requests to the JSON API.
 * Results reach the attached activity through PmSub callbacks on the main thread. loadFromPush
 * reads a stored message off the main thread and wraps it in a view model. loadFromList wraps an
 * item that is already in memory, synchronously. markRead routes by type name to one of three
 * endpoints, while markReadByUuid always uses the push endpoint, with uuid and type carried in
 * extras.
 */
package ru.fenrivex.physical.ui.ntfs.view;

import android.text.Html;
import android.text.TextUtils;

import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;
import ru.cytanex.apijson.push.lists.http.requests.MarkReadRequest;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NtfsItemViewPresenter extends Presenter<NtfsItemViewActivity> {

    private final NotificationsDbHelper dbHelper;
    private final JsonApi jsonApi;

    @Inject
    public NtfsItemViewPresenter(JsonApi jsonApi, NotificationsDbHelper dbHelper) {
        this.jsonApi = jsonApi;
        this.dbHelper = dbHelper;
    }

    Subscription loadFromPush(long messageId) {
        // Reads the stored push message by id. The body is msgHtml as stored, or
        // tickerText when msgHtml is null. The view model then parses that text as HTML.
        return dbHelper.getMessage(messageId)
                .map(notificationMessage -> {
                    NotificationItem item = new NotificationItem(
                            notificationMessage.messageId, notificationMessage.time,
                            notificationMessage.msgHtml == null ? notificationMessage.tickerText : notificationMessage.msgHtml,
                            notificationMessage.title, false, notificationMessage.type, notificationMessage.uuid);
                    // The view model is built in the map step, so the HTML parsing runs on the io
                    // scheduler rather than on the main thread.
                    return new NtfsItemViewModelView(item);
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<NtfsItemViewModelView>() {
                    @Override
                    protected void callOnNext(NtfsItemViewActivity activity, NtfsItemViewModelView data) {
                        activity.onReceiveData(data);
                    }

                    @Override
                    protected void callOnError(NtfsItemViewActivity activity, Throwable e, String error) {
                        activity.onLoadMessageError(error);
                    }
                });
    }

    NtfsItemViewModelView loadFromList(NotificationItem ntfsItem) {
        // This changes the caller's item in place. An empty or null type becomes "customer", so
        // the request goes to the customer endpoint.
        if (TextUtils.isEmpty(ntfsItem.type))
            ntfsItem.type = "customer";
        return new NtfsItemViewModelView(ntfsItem);
    }

    /**
     * Maps in two steps: name to typeId, then typeId to endpoint. For example, "smpp" gives 2 and
     * uses pushMarkRead, "security" gives 5 and uses setUserNotificationUnreadState, and an
     * unknown name gives -1, which falls to the customer endpoint. A null name would throw in the
     * String switch, and the activity avoids this by checking for empty first.
     */
    Subscription markRead(long ntfsId, String ntfsType) {
        int typeId;
        switch(ntfsType) {
            case "customer":
                typeId = 1;
                break;
            case "smpp":
                typeId = 2;
                break;
            case "push":
                typeId = 3;
                break;
            case "user":
                typeId = 4;
                break;
            case "security":
                typeId = 5;
                break;
            default:
                typeId = -1;
        }

        // each notification type is marked as read through its own endpoint
        Single<JsonSuccessResponse> request;
        switch(typeId) {
            case 2:
            case 3:
                request = jsonApi.pushMarkRead(new MarkReadRequest(ntfsId, "false", null));
                break;
            case 4:
            case 5:
                request = jsonApi.setUserNotificationUnreadState(new MarkReadRequest(ntfsId, "false", null));
                break;
            case 1:
            default:
                request = jsonApi.setCustomerNotificationUnreadState(new MarkReadRequest(ntfsId, "false", null));
                break;

        }

        // Only callOnNext is overridden, so the activity result changes only on success and
        // onMarked is not called on failure.
        return request.toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(NtfsItemViewActivity activity, JsonSuccessResponse data) {
                        activity.onMarked(ntfsId);
                    }
                });
    }

    /**
     * There is no numeric id here; the server identifies the message by uuid and type, which are
     * sent in the extras map.
     */
    Subscription markReadByUuid(String uuid, String type) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("uuid", uuid);
        extras.put("type", type);

        return jsonApi.pushMarkRead(new MarkReadRequest(null, "false", extras)).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(NtfsItemViewActivity activity, JsonSuccessResponse data) {
                        // No numeric id is known, so -1 is returned as the marked message id.
                        activity.onMarked(-1L);
                    }
                });
    }
}
