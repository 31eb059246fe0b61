/*
 * Checks the required-warnings flow: the bank stub pushes an updateWarnings event to the logged-in
 * customer, and the app opens the required notifications screen. The test reads the seeded
 * warnings in order, each "Прочитано" click advancing to the next, and expects the bank to record
 * both as read and closed.
 */
package ru.fenrivex.physical.ui.main.notifications.required;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bankstub.SettingsCalls;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.ui.main.MainActivity;

/** Warnings the customer must read: the STOMP stream says updateWarnings, the main screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class RequiredWarningsTest {

    @Test
    public void eachWarningIsReadAndClosedOnTheBank() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        List<SettingsCalls.Warning> warnings = AppRun.bank().bank().seed.settings.warnings;
        // notifyCustomer returns how many receivers got the event; retrying until it is above 0
        // waits for the app's subscription.
        AppRun.waitUntil("the app's subscription", () ->
                AppRun.bank().bank().notifyCustomer(7, "{\"event\":\"updateWarnings\"}") > 0);
        RequiredNotificationsActivity screen = AppRun.open(AppRun.nextScreen(main, RequiredNotificationsActivity.class));
        View root = screen.getWindow().getDecorView();

        AppRun.waitForText(root, warnings.get(0).message);
        AppRun.click(root, "Прочитано");
        AppRun.waitForText(root, warnings.get(1).message);
        AppRun.click(root, "Прочитано");
        // The second click finishes the screen at once; the bank's read and closed flags are
        // updated asynchronously, so they are polled.
        assertTrue(screen.isFinishing());
        AppRun.waitUntil("both warnings read and closed on the bank", () -> warnings.get(0).read && warnings.get(0).closed
                && warnings.get(1).read && warnings.get(1).closed);
    }
}
