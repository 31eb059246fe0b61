package ru.fenrivex.physical.ui.main.settings.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;

public class UserNtfsActivity extends AbstractNtfsActivity
{
    @Inject UserNtfsPresenter presenter;

    public static Intent getStartIntent(Context context)
    {
        return new Intent(context, UserNtfsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // super.onCreate has already bound the views; injection must come before attach and
        // startRequest, which use presenter.
        App.injector().inject(this);
        presenter.attach(this);

        startRequest();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected void startRequest()
    {
        super.startRequest();
        // super shows progress before the load starts.
        addSubscription(presenter.loadData());
    }

    @Override
    protected void saveSettings(List<NtfsItem> data)
    {
        addSubscription(presenter.saveSettings(data));
    }
}
