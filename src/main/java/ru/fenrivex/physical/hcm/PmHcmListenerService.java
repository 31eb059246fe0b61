/*
 * Receives Huawei push messages and turns them into local notifications. When a push arrives, the
 * service reads the "type" field from its data and asks NtfsUtils to fetch and store messages
 * through the injected PushApiClient, Store and NotificationsDbHelper. For each message emitted,
 * it first forwards any one-time code to AuthCodeManager and then builds a notification with
 * custom small and big layouts. The injected fields are filled in onCreate, which Android runs
 * before any message callback. The type read from one push is shared by every message that its
 * fetch emits.
 */
package ru.fenrivex.physical.hcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.deps.components.Injector;
import ru.fenrivex.physical.flavor.SbpPullConfirmWakeIntent;
import ru.fenrivex.physical.ui.main.settings.notifications.NtfsUtils;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.ui.ntfs.NtfsListStarterActivity;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.Message;
import ru.weldavel.push.PushApiClient;

import rx.Observer;

import timber.log.Timber;

public class PmHcmListenerService extends HmsMessageService {

    /**
     * Key in the push data map whose value selects the tap target; a missing key defaults to "0".
     */
    private final static String WAKE_TYPE = "type";
    /**
     * Fixed notification id shared by every SMS-layout message, so a new one replaces the previous
     * one instead of stacking.
     */
    private final static int SMS_PUSH_OTP = 1235433;

    @Inject
    PushApiClient pushApiClient;

    @Inject
    NotificationsDbHelper dbHelper;
    @Inject
    NotificationManagerCompat notificationManager;
    @Inject
    Store store;
    @Inject
    AuthCodeManager authCodeManager;

    /**
     * Injection runs after super.onCreate; without it all five injected fields would stay null
     * when a push arrives.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((Injector) App.injector()).inject(this);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Map<String, String> data = message.getDataOfMap();
        Timber.d("onMessageReceived: %s", data);
        // Read once per push and held in a final local so the anonymous observer can use the same
        // value for every message the fetch emits.
        final String wakeType = (data.containsKey(WAKE_TYPE) ? data.get(WAKE_TYPE) : "0");
        // Each push triggers a fetch instead of reading message content from the payload; errors
        // are only logged, so a failed fetch posts no notification.
        NtfsUtils.getAndSaveMessages(pushApiClient, store, dbHelper).subscribe(new Observer<Message>() {
            @Override
            public void onCompleted() {
                Timber.d("finished receiving");
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onMessageReceived:");
            }

            @Override
            public void onNext(Message message) {
                // A message with a non-empty code is handed to AuthCodeManager, with its message
                // number as text, before its notification is posted.
                if (!TextUtils.isEmpty(message.code)) {
                    authCodeManager.post(message.code, String.valueOf(message.messageNumber));
                }
                sendNotification(message, wakeType);
            }
        });
    }

    /**
     * Builds one notification from a message, fills the small and big custom layouts, and posts it
     * under either the shared SMS id or the message's own id.
     */
    @SuppressWarnings("deprecation")
    private void sendNotification(Message message, String wakeType) {
        Context context = getApplicationContext();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        int smallIcon = R.drawable.ic_tab_main_normal;
        builder.setSmallIcon(smallIcon);

        RemoteViews bigContent;
        RemoteViews smallContent;

        // Before Android 12 the older layouts carry their own icon; from Android 12 the newer
        // layouts are used and the system decoration added further down supplies the header.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            bigContent = new RemoteViews(context.getPackageName(), R.layout.notification_big);
            smallContent = new RemoteViews(context.getPackageName(), R.layout.notification_small);
            smallContent.setImageViewResource(R.id.nSmallIcon, R.drawable.ic_notification);
        } else {
            bigContent = new RemoteViews(context.getPackageName(), R.layout.notification_big_new);
            smallContent = new RemoteViews(context.getPackageName(), R.layout.notification_small_new);
        }

        // An empty or null title clears the builder title and sets the layout text size to zero
        // pixels (unit 0 is pixels), so the empty row takes no visible space.
        if (TextUtils.isEmpty(message.title)) {
            builder.setContentTitle(null);
            bigContent.setTextViewTextSize(R.id.nTitle, 0, 0f);
            smallContent.setTextViewTextSize(R.id.nTitle, 0, 0f);
        } else {
            String title = message.title.trim();
            builder.setContentTitle(title);
            bigContent.setTextViewText(R.id.nTitle, title);
            smallContent.setTextViewText(R.id.nTitle, title);
        }

        String body;

        // Case-insensitive here, as is the id choice further down.
        if ("sms".equalsIgnoreCase(message.layout)) {
            // SMS layouts use tickerText as the body; any other layout, including a null one, uses
            // msgHtml, passed on as it is.
            body = message.tickerText;
        } else {
            body = message.msgHtml;
        }

        // An empty body is handled like an empty title: the content text is cleared and the
        // message row shrinks to zero size.
        if (TextUtils.isEmpty(body)) {
            builder.setContentText(null);
            bigContent.setTextViewTextSize(R.id.nMessage, 0, 0f);
            smallContent.setTextViewTextSize(R.id.nMessage, 0, 0f);
        } else {
            String msgText = body.trim();
            builder.setContentText(msgText);
            smallContent.setTextViewText(R.id.nMessage, msgText);
            bigContent.setTextViewText(R.id.nMessage, msgText);
        }

        // timestamp
        Date date;
        // The time must match the date-time pattern with milliseconds; a ParseException falls back
        // to the current time, and in both cases only the clock time is shown.
        try {
            date = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)
                    .parse(message.time);
            smallContent.setTextViewText(R.id.timestamp,
                    DateUtils.formatDateTime(context, date.getTime(),
                            DateUtils.FORMAT_SHOW_TIME));
            bigContent.setTextViewText(R.id.timestamp,
                    DateUtils.formatDateTime(context, date.getTime(),
                            DateUtils.FORMAT_SHOW_TIME));
        } catch (ParseException e1) {
            bigContent.setTextViewText(R.id.timestamp,
                    DateUtils.formatDateTime(context, System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME));
            smallContent.setTextViewText(R.id.timestamp,
                    DateUtils.formatDateTime(context, System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME));
        }



        // On Android 12 and later, DecoratedCustomViewStyle wraps the custom views in the standard
        // header; older versions set the icon in the big layout instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            bigContent.setImageViewResource(R.id.nSmallIcon, R.drawable.ic_notification);
        } else {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        builder.setCustomContentView(smallContent);
        builder.setCustomBigContentView(bigContent);

        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // A push whose type is "4" opens the wake intent for that message; any other type opens
        // the notifications list at the message id.
        final Intent launchIntent = "4".equals(wakeType) ?
                new SbpPullConfirmWakeIntent().getWakeIntent(context, message.messageId, wakeType) :
                NtfsListStarterActivity.getStartIntent(context, message.messageId);
        // SINGLE_TOP reuses the target activity if it is already on top instead of starting
        // another copy.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The message id is also the request code, so different messages keep separate
        // PendingIntents; from API 23 the intent is immutable, as Android 12 targets must declare
        // mutability, while older versions use UPDATE_CURRENT to refresh the extras of a matching
        // intent.
        final PendingIntent pendingContentIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.getActivity(context, (int) message.messageId, launchIntent, PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getActivity(context, (int) message.messageId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingContentIntent);


        // SMS-layout notifications are cancelled and reposted under the one shared id, so only the
        // latest is visible; other messages use their own id, so a repeated message id replaces
        // its earlier notification.
        if ("sms".equalsIgnoreCase(message.layout)) {
            notificationManager.cancel(SMS_PUSH_OTP);
            notificationManager.notify(SMS_PUSH_OTP, builder.build());
        } else {
            notificationManager.notify((int) message.messageId, builder.build());
        }
    }
}
