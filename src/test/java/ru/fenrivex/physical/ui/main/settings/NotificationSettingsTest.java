/*
 * Checks that customer and user notification choices made on their screens reach the bank stub.
 * The customer screen is reached from the banner through the settings screen, and the user screen
 * through a settings screen started with ID_SECURITY. Both screens go through tickAndSave, which
 * opens a row's dialog, ticks one channel, confirms, waits until the list shows the change and
 * only then saves. The test then waits for the stub's saved map to gain its key and reads single
 * flags back with enabled.
 */
package ru.fenrivex.physical.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bankstub.SettingsCalls;
import ru.cytanex.api.model.Settings;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MainActivityTest;
import ru.fenrivex.physical.ui.main.settings.notifications.AbstractNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;

/** The customer's and the user's notification settings, reached by a banner key and a settings id. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    /** Ticks one channel of a notification row in its dialog, saves, and waits until the list shows the change. */
    private static void tickAndSave(AbstractNtfsActivity screen, String row, String channel, String shown) {
        RecyclerView list = screen.findViewById(R.id.list);
        AppRun.waitUntil("the settings", () -> list.getAdapter() != null);
        SettingsTest.clickRow(screen, R.id.list, row);
        // The latest dialog is the one the row click just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The channel checkbox is found by its visible label.
        AppRun.click(dialog.getWindow().getDecorView(), channel);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each pass idles the main looper so posted updates run, then measures and lays out the
        // list at a fixed 480 by 4000 pixels so the RecyclerView binds its rows. The check passes
        // when the channel text directly follows the row title, for example row at index 3 and
        // "SMS, E-mail" at index 4.
        AppRun.waitUntil("the row changed", () -> {
            ShadowLooper.idleMainLooper();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return AppRun.texts(list).indexOf(shown) == AppRun.texts(list).indexOf(row) + 1;
        });
        // Save is pressed only after the dialog's change shows in the list.
        screen.findViewById(R.id.btn_save).performClick();
    }

    /**
     * Any channel other than "sms" reads the email list. The first item of the given type decides
     * the result, and a missing type fails the test instead of reading as false.
     */
    private static boolean enabled(Settings settings, String channel, String type) {
        for (Settings.Item item : "sms".equals(channel) ? settings.sms : settings.email) {
            if (item.type.equals(type)) {
                return item.enabled;
            }
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void customerAndUserNotificationsAreKeptByTheBank() {
        MainActivity main = MainActivityTest.loginAndTapBanner("B-ntfs", "Настройте уведомления", "customer_notification");

        SettingsCalls.Data bank = AppRun.bank().bank().seed.settings;
        SettingsActivity settings = AppRun.open(AppRun.nextScreen(main, SettingsActivity.class));
        CustomerNtfsActivity customer = AppRun.open(AppRun.nextScreen(settings, CustomerNtfsActivity.class));
        tickAndSave(customer, "Поступление ответа/сообщения из банка", "SMS", "SMS, E-mail");
        // Saved customer settings are keyed by a Long id and user settings by a String id.
        AppRun.waitUntil("the saved settings", () -> bank.customerNsSaved.containsKey(7L));
        assertTrue(enabled(bank.customerNsSaved.get(7L), "sms", "messageReceived"));
        assertTrue(enabled(bank.customerNsSaved.get(7L), "email", "messageReceived"));
        // The untouched row's SMS flag must still be on after the save.
        assertTrue(enabled(bank.customerNsSaved.get(7L), "sms", "paymentProcessed"));

        // The user's (security) notifications: the settings screen's id a banner key names.
        settings = AppRun.open(SettingsActivity.getStartIntent(main, SettingsActivity.ID_SECURITY));
        UserNtfsActivity user = AppRun.open(AppRun.nextScreen(settings, UserNtfsActivity.class));
        tickAndSave(user, "Смена IP-адреса", "E-mail", "E-mail");
        AppRun.waitUntil("the saved settings", () -> bank.userNsSaved.containsKey("1001"));
        assertTrue(enabled(bank.userNsSaved.get("1001"), "email", "ipChanged"));
        // Ticking E-mail on this row must leave its SMS flag off.
        assertEquals(false, enabled(bank.userNsSaved.get("1001"), "sms", "ipChanged"));
    }
}
