/*
 * Runs push end to end against the bank's push server. loginAndRegister sets the HMS token, grants
 * the notification permission and logs in, then waits until the server lists a confirmed device
 * with that token. Each later test has the bank send or queue a message and calls
 * PmHcmListenerService.onMessageReceived with a wake type. The app then fetches the message,
 * stores it, posts any code to AuthCodeManager and shows a notification, whose intent the test
 * follows through the starter screens. The @After hook clears the static token between tests.
 */
package ru.fenrivex.physical.hcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import bankstub.Bank;
import bankstub.PushServer;
import bankstub.SbpCalls;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.flavor.SbpPullConfirmWakeIntent;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.NtfsUtils;
import ru.fenrivex.physical.ui.ntfs.NotificationMessage;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity;
import ru.fenrivex.physical.ui.ntfs.NtfsListStarterActivity;
import ru.fenrivex.physical.utils.SbpIntentResource;
import ru.weldavel.push.Message;

/** Push: the device registers with the bank's push server after log-in, then receives pushes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The phone number the push server files ivanov's devices under; every lookup and send below
     * uses it.
     */
    private static final String PHONE = "79161234567";
    /**
     * The account the pull request debits; its balance is read before and after the confirmation.
     */
    private static final String ACCOUNT = "40817810100000000701";

    @After
    public void noHms() {
        // HmsInstanceId.token is static, so a value left set would carry HMS registration over
        // into the next test.
        HmsInstanceId.token = null;
    }

    /** Logs in on a device with HMS (its push token given) and waits for the registration. */
    private static MainActivity loginAndRegister(String token) {
        HmsInstanceId.token = token;
        // the person allowed the app's notifications
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        PushServer push = AppRun.bank().bank().push;
        // Registration finishes after log-in returns, so the test waits until the server holds a
        // confirmed device with this exact token.
        AppRun.waitUntil("the device registered", () -> push.devices(PHONE).stream()
                .anyMatch(d -> d.confirmed && token.equals(d.pushToken)));
        return main;
    }

    @Test
    public void deviceRegistersForPushAfterLogIn() {
        MainActivity main = loginAndRegister("hms-token-1");
        PushServer.Device device = AppRun.bank().bank().push.devices(PHONE).stream()
                .filter(d -> "hms-token-1".equals(d.pushToken)).findFirst().get();
        assertEquals("HMS", device.deviceType);
        assertEquals(App.core().getStore().getInstallId(), device.installId);
        assertTrue(device.deviceToken.contains("-"));
        String registered = main.getString(R.string.push_registered_message);
        // The registration dialog may not be the latest one, so every shown dialog is searched for
        // an alert whose texts include the registered message.
        AppRun.waitUntil("the registered message", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d ->
                d instanceof AlertDialog && AppRun.texts(d.getWindow().getDecorView()).contains(registered)));
        // the push key is kept (encrypted) for the messages to come
        assertTrue(App.core().getStore().getPushKeyHash() != null);
    }

    @Test
    public void pushIsFetchedStoredItsCodePostedAndShownAnd304MeansNone() {
        MainActivity main = loginAndRegister("hms-token-2");
        // The first message carries a code, so besides being stored and shown it should reach
        // AuthCodeManager.
        Message sent = new Message();
        sent.title = "Код подтверждения";
        sent.tickerText = "Код 4821 для входа";
        sent.layout = "SMS";
        sent.code = "4821";
        sent.type = "user";
        // send returns the tokens it targeted; the test then wakes the app itself through
        // onMessageReceived with wake type 1.
        List<String> tokens = AppRun.bank().bank().push.send(PHONE, sent);
        assertTrue(tokens.contains("hms-token-2"));

        AuthCodeManager codes = App.core().getAuthCodeManager();
        // Robolectric.setupService creates the service and runs its onCreate, so onMessageReceived
        // runs on a started service.
        PmHcmListenerService service = Robolectric.setupService(PmHcmListenerService.class);
        // The remote message holds only the wake type; the notification's title and text below
        // come from the message fetched from the push server.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "1")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.waitUntil("the notification", () -> Shadows.shadowOf(manager).size() == 1);
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Код подтверждения", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Код 4821 для входа", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // a later push without a code leaves that code to the signing screen that subscribes
        Message news = new Message();
        news.title = "Новости банка";
        news.msgHtml = "Новый вклад";
        news.type = "user";
        AppRun.bank().bank().push.send(PHONE, news);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "1")));
        AppRun.waitUntil("the second notification", () -> Shadows.shadowOf(manager).size() == 2);
        List<AuthCodeManager.Code> latest = new ArrayList<>();
        // Subscribing only now still yields exactly one code, so getLatest hands a late subscriber
        // the last code posted.
        codes.getLatest().subscribe(latest::add);
        assertEquals(1, latest.size());
        AuthCodeManager.Code code = latest.get(0);
        assertEquals(String.valueOf(sent.messageNumber), code.getNumber());
        assertEquals("4821", code.getValueAndConsume());
        NotificationMessage stored = App.core().getNotificationsDbHelper().getMessage(sent.messageId)
                .toBlocking().first();
        assertTrue(stored.unread);
        assertEquals("Код 4821 для входа", stored.tickerText);

        // the notification opens the centre on that message
        Intent open = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NtfsListStarterActivity.class.getName(), open.getComponent().getClassName());
        NtfsListStarterActivity starter = AppRun.open(open);
        // The starter must go on to NotificationsMainActivity, and its message_id extra, read as
        // -1 when absent, must equal the stored message's id.
        Intent centre = AppRun.nextScreen(starter, NotificationsMainActivity.class);
        assertEquals(sent.messageId, centre.getLongExtra("message_id", -1));

        // asked again with nothing new, the push server answers 304: no message and no error
        List<Message> none = NtfsUtils.getAndSaveMessages(App.core().getPushApiClient(), App.core().getStore(),
                App.core().getNotificationsDbHelper()).toList().toBlocking().single();
        assertTrue(none.isEmpty());
        assertEquals(2, App.core().getNotificationsDbHelper().getMessages().toBlocking().first().size());
    }
    /**
     * Another bank's pull request is pushed with wake type 4: its notification opens the pull
     * confirmation, and confirmed with the code the money leaves the account.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void pullRequestPushOpensItsConfirmation() {
        loginAndRegister("hms-token-3");
        Bank bank = AppRun.bank().bank();
        SbpCalls.ClientSbp sbp = bank.seed.sbp.clients.stream().filter(c -> c.login.equals("ivanov")).findFirst().get();
        // Old requests are cleared so that the emptiness check at the end proves this confirmation
        // used up the new request.
        sbp.pullRequests.clear();
        double before = SbpTransferTest.account(bank, ACCOUNT).balance;
        SbpCalls.PullRequest request = new SbpCalls.PullRequest();
        request.bank = "100000000111";
        request.amount = 700;
        request.name = "Иванов Иван Иванович";
        // requestPull returns the push tokens it notified, which must include this device's.
        assertTrue(SbpCalls.requestPull(bank, "ivanov", request).contains("hms-token-3"));

        PmHcmListenerService service = Robolectric.setupService(PmHcmListenerService.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "4")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.waitUntil("the notification", () -> Shadows.shadowOf(manager).size() == 1);
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        Intent open = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SbpConfirmationStarterActivity.class.getName(), open.getComponent().getClassName());
        // The wake type travels on as the string "4" in the intent the starter receives.
        assertEquals("4", open.getStringExtra(SbpPullConfirmWakeIntent.EXTRA_WAKE_TYPE));

        SbpConfirmationStarterActivity starter = AppRun.open(open);
        // The starter goes on to MainActivity with an SbpIntentResource extra, and the intent that
        // resource carries opens the SBP screen; the test follows that chain step by step.
        SbpIntentResource resource = AppRun.nextScreen(starter, MainActivity.class).getParcelableExtra("resource");
        SbpActivity confirm = AppRun.open(resource.getIntent());
        // Waiting for this text shows the pull request has loaded before the payment button is
        // pressed.
        AppRun.waitForText(confirm.getWindow().getDecorView(), "Банк Северный");
        confirm.findViewById(R.id.btn_create_payment).performClick();
        // Signing reuses SbpTransferTest's helpers to find the code step the confirmation opened
        // and complete it.
        SbpTransferTest.sign(confirm, SbpTransferTest.signStep(confirm));
        AppRun.waitForText(confirm.getWindow().getDecorView(), confirm.getString(R.string.me2me_state_confirmed));
        // The balance must drop by exactly the 700 requested, within 0.001 for double rounding,
        // and the bank's pull-request list must be empty afterwards.
        assertEquals(before - 700, SbpTransferTest.account(bank, ACCOUNT).balance, 0.001);
        assertTrue(sbp.pullRequests.isEmpty());
    }
}
