/*
 * Sends the required-notifications screen's requests to JsonApi: load the warning list, close a
 * warning, and set a warning's unread state. Each request runs on the io scheduler and returns its
 * Subscription. The list and close results are delivered on the main thread through PmSub, which
 * hands over the attached fragment, but only the list result reaches the fragment.
 */
package ru.fenrivex.physical.ui.main.notifications.required;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.warning.http.responses.WarningResponse;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequiredNotificationsPresenter extends Presenter<RequiredNotificationsFragment> {

    private final JsonApi jsonApi;

    @Inject
    public RequiredNotificationsPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription getWarningMessage() {
        return jsonApi.warningList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<List<WarningResponse>>() {
                    @Override
                    protected void callOnNext(RequiredNotificationsFragment requiredNotificationsFragment,
                                              List<WarningResponse> warningResponses) {
                        // A null or empty list, or no attached fragment, skips onLoaded, so no
                        // message is shown and a button tap finishes the activity.
                        if (warningResponses != null && !warningResponses.isEmpty() && requiredNotificationsFragment != null) {
                            requiredNotificationsFragment.onLoaded(warningResponses);
                        }
                    }

                    @Override
                    protected void callOnError(RequiredNotificationsFragment requiredNotificationsFragment,
                                               Throwable e, String errorMessage) {
                        // Errors get only PmSub's default handling; the fragment is not told.
                        super.callOnError(requiredNotificationsFragment, e, errorMessage);
                    }
                });
    }

    public Subscription removeWarningMessage(String warningMessageId) {
        return jsonApi.warningClose(warningMessageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    // Empty, so a successful close does not change the screen.
                    @Override
                    protected void callOnNext(RequiredNotificationsFragment requiredNotificationsFragment,
                                              JsonSuccessResponse jsonSuccessResponse) {

                    }

                    // Empty, so a failed close is silent and the fragment has already moved on.
                    @Override
                    protected void callOnError(RequiredNotificationsFragment requiredNotificationsFragment,
                                               Throwable e, String errorMessage) {

                    }
                });
    }

    /**
     * Unlike the other two requests, there is no observeOn and no PmSub, so the empty callbacks
     * run off the main thread and never see the fragment.
     */
    public Subscription setUnreadStateWarningMessage(String warningMessageId) {
        // Subscribed here so the request is sent; like the close, its outcome is not reported.
        return jsonApi.setUnreadState(warningMessageId, null, false)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> { });
    }
}
