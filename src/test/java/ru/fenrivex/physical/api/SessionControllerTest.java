/*
 * Drives the session controller against the bank after a real log-in. One test cuts the idle limit
 * and follows the warning dialog, the log-out, the move to InfoActivity and the bank's refusal of
 * the old session. The other cuts the bank's own idle time and checks that keep-alive pings hold
 * both sides open; it restores what it changed in a finally block.
 */
package ru.fenrivex.physical.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;

/** An idle session warns, then logs out and returns to the hub; the bank's session ends with it. */
@RunWith(RobolectricTestRunner.class)
public class SessionControllerTest {

    @Test
    public void idleSessionWarnsThenLogsOut() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        SessionController controller = App.core().getSessionController();
        assertTrue(controller.isRunning());

        // With the idle limit cut to 3 the test can wait for the warning and then the log-out,
        // instead of waiting out the default span.
        controller.setMaxIdleTime(3);

        String title = main.getString(R.string.session_expire_soon_title);
        // The latest dialog counts only when its title view holds the time-out title, so no other
        // alert showing at that moment can satisfy the wait.
        AppRun.waitUntil("the time-out warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString()));
        AppRun.waitUntil("the log-out", () -> !App.core().getSession().isActive());
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes one started intent per call, so each pass of the wait
        // checks the next one and keeps the first that targets InfoActivity.
        AppRun.waitUntil("the hub", () -> {
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            if (started != null && InfoActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        assertFalse(controller.isRunning());
        // the log-out reached the bank: the session id no longer works there
        AppRun.waitUntil("the bank's session closed", () -> {
            try {
                App.core().getIsFrontApi().ping().toBlocking().first();
                return false;
            } catch (RuntimeException e) {
                return PmException.isInvalidSession(e);
            }
        });
    }

    @Test
    public void keepAlivePingsHoldTheBanksSessionWhileIdle() {
        AppRun.login("ivanov", "Qwerty123");
        SessionController controller = App.core().getSessionController();
        int bankIdle = AppRun.bank().bank().seed.sessionIdleSeconds;
        // The bank now drops sessions idle for 4 seconds; the app pings every 1 and would log out
        // after 2 idle without keep-alive, and the wait below lasts 8 seconds, twice the bank's
        // limit.
        AppRun.bank().bank().setSessionIdleSeconds(4);
        controller.setPingInterval(1);
        controller.setMaxIdleTime(2);
        controller.setKeepAlive(true);
        try {
            long end = System.currentTimeMillis() + 8_000;
            // The wait ends early only if the controller stopped, which the assertions below then
            // report as a failure.
            AppRun.waitUntil("twice the bank's idle time", () -> System.currentTimeMillis() > end || !controller.isRunning());

            assertTrue(controller.isRunning());
            assertTrue(App.core().getSession().isActive());
            // the session still works at the bank: only the pings touched it
            App.core().getIsFrontApi().ping().toBlocking().first();
        } finally {
            // The bank's idle time and the controller's settings are put back even when an
            // assertion fails, so later tests do not inherit them.
            AppRun.bank().bank().setSessionIdleSeconds(bankIdle);
            controller.setKeepAlive(false);
            controller.setPingInterval(SessionController.DEFAULT_PING_INTERVAL);
            controller.stop();
        }
    }
}
