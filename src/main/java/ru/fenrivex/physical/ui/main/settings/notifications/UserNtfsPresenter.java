package ru.fenrivex.physical.ui.main.settings.notifications;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditUserNsRequest;
import ru.cytanex.api.http.SuccessResponse;

import rx.Subscription;

public class UserNtfsPresenter extends Presenter<UserNtfsActivity>
{
    private final IsFrontApi api;

    @Inject
    public UserNtfsPresenter(IsFrontApi api)
    {
        this.api = api;
    }

    /**
     * Maps the response through settingsToItems, which drops types off the whitelist, and hands
     * the list to onReceiveResult.
     */
    public Subscription loadData()
    {
        return api
                .getUserNs()
                .map(NtfsUtils::settingsToItems)
                .compose(this.toMainThread())
                .subscribe(new PmSub<List<NtfsItem>>()
                {
                    @Override
                    protected void callOnNext(UserNtfsActivity userNtfsActivity, List<NtfsItem> smsItems)
                    {
                        userNtfsActivity.onReceiveResult(smsItems);
                    }
                });
    }

    public Subscription saveSettings(List<NtfsItem> data)
    {
        // Every item is sent with both an SMS and an email entry, so the request carries the full
        // state, not only changed rows.
        EditUserNsRequest req = new EditUserNsRequest();
        req.settings = NtfsUtils.itemsToSettings(data);

        return api
                .editUserNs(req)
                .compose(this.toMainThread())
                .subscribe(new PmSub<SuccessResponse>()
                {
                    @Override
                    protected void callOnNext(UserNtfsActivity userNtfsActivity, SuccessResponse successResponse)
                    {
                        userNtfsActivity.onSaveSettingsSuccess();
                    }

                    // Only the error text reaches the activity, which hides progress and shows it
                    // as a toast.
                    @Override
                    protected void callOnError(UserNtfsActivity view, Throwable e, String errMsg)
                    {
                        view.onSaveSettingsError(errMsg);
                    }
                });
    }
}
