package ru.fenrivex.physical.ui.ntfs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.info.InfoActivity;

/**
 * Opened from a push notification. With a session it shows the notification centre on the
 * message; without one it opens the log-in hub first. It has no screen of its own.
 */
public class NtfsListStarterActivity extends Activity {

    private static final String EXTRA_MESSAGE_ID = "message_id";

    public static Intent getStartIntent(Context context, long messageId) {
        Intent intent = new Intent(context, NtfsListStarterActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        return intent;
    }

    @Inject
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);

        long messageId = getIntent().getLongExtra(EXTRA_MESSAGE_ID, -1);
        if (session.isActive()) {
            startActivity(NotificationsMainActivity.getStartIntent(this, messageId));
        } else {
            startActivity(InfoActivity.getStartIntent(this));
        }
        finish();
    }
}
