/*
 * Drives the settings screens under Robolectric: each test logs in as "ivanov", opens the drawer's
 * settings row and works the PIN log-in switch or a credentials form. Results are checked in two
 * places: the stub bank reached through AppRun.bank().bank() and the app's Store. clickRow gives a
 * RecyclerView a fixed size and lays it out so its rows exist as children, then clicks the row
 * whose texts hold a label. The @After hook puts back the seeded login and password that the
 * credential tests change.
 */
package ru.fenrivex.physical.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeCredentialsActivity;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.fenrivex.physical.utils.Store;

/** The settings reached from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs after every test here. The login is restored first, on the first seeded client, so that
     * client("ivanov") on the next line finds that client even after the login test renamed it
     * "ivanov77".
     */
    @After
    public void restorePassword() {
        AppRun.bank().bank().seed.clients.get(0).login = "ivanov";
        AppRun.bank().bank().client("ivanov").password = "Qwerty123";
    }

    /**
     * Public so that other screens' tests can reuse it. The list is measured and laid out by hand
     * because otherwise it may bind no rows and getChildCount() may return 0. Only rows that fit
     * in the 480×4000 box are searched; if none matches, the AssertionError lists the texts the
     * list shows.
     */
    public static void clickRow(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose collected texts contain the label is clicked, and any later
            // match is ignored.
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRun.texts(list));
    }

    /**
     * Chains three steps: log in, click the drawer's row, then open the intent the main screen
     * started as a real SettingsActivity.
     */
    private static SettingsActivity settings() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        clickRow(main, R.id.drawer_list, "Настройки");
        return AppRun.open(AppRun.nextScreen(main));
    }

    @Test
    public void pinLogInOffOpensEnrolmentAndOnIsSwitchedOff() {
        SettingsActivity settings = settings();
        Store store = App.core().getStore();
        // The row acts on the stored state, so setting it to false first makes this click take the
        // enrolment branch whatever state an earlier test left behind.
        store.setPinAuthEnabled(false);
        clickRow(settings, R.id.list, "Вход по ПИН-коду");
        // Only the class of the started intent is checked; the enrolment screen itself is never
        // opened.
        assertEquals(PinEnrollActivity.class.getName(), AppRun.nextScreen(settings).getComponent().getClassName());

        store.setPinAuthEnabled(true);
        clickRow(settings, R.id.list, "Вход по ПИН-коду");
        // Lets the confirmation dialog show, so that getLatestDialog() returns it and not null.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's work before the stored flag is read.
        ShadowLooper.idleMainLooper();
        assertFalse(store.isPinAuthEnabled());
    }

    @Test
    public void passwordChangeIsKeptByTheBank() {
        SettingsActivity settings = settings();
        clickRow(settings, R.id.list, "Логин и пароль");
        ChangeCredentialsActivity screen = AppRun.open(AppRun.nextScreen(settings));
        ChangePasswordFragment form = AppRun.find(screen.getSupportFragmentManager(), ChangePasswordFragment.class);
        // The fragment's view can appear after the activity opens, so the test polls for it rather
        // than reading it at once.
        AppRun.waitUntil("the password form", () -> form.getView() != null);
        View view = form.getView();
        ((PmEditField) view.findViewById(R.id.field_old_password)).setCurrentValue("Qwerty123");
        ((PmEditField) view.findViewById(R.id.field_new_password)).setCurrentValue("Secret2027");
        ((PmEditField) view.findViewById(R.id.field_new_password_confirm)).setCurrentValue("Secret2027");
        view.findViewById(R.id.btn_save).performClick();

        // A finishing screen is taken as the sign that the bank accepted the change.
        AppRun.waitUntil("the change", screen::isFinishing);
        assertEquals("Secret2027", AppRun.bank().bank().client("ivanov").password);
    }

    @Test
    public void loginChangeIsKeptByTheBankAndTheApp() {
        SettingsActivity settings = settings();
        clickRow(settings, R.id.list, "Логин и пароль");
        ChangeCredentialsActivity screen = AppRun.open(AppRun.nextScreen(settings));
        ChangeLoginFragment form = AppRun.find(screen.getSupportFragmentManager(), ChangeLoginFragment.class);
        AppRun.waitUntil("the login form", () -> form.getView() != null);
        View view = form.getView();
        PmEditField oldLogin = view.findViewById(R.id.field_old_login);
        // The old-login field is filled after the form appears; saving before it holds "ivanov"
        // would send an empty old login.
        AppRun.waitUntil("the current login", () -> "ivanov".equals(oldLogin.getCurrentValue()));
        ((PmEditField) view.findViewById(R.id.field_password)).setCurrentValue("Qwerty123");
        ((PmEditField) view.findViewById(R.id.field_new_login)).setCurrentValue("ivanov77");
        view.findViewById(R.id.btn_save).performClick();

        AppRun.waitUntil("the change", screen::isFinishing);
        assertEquals("ivanov77", App.core().getStore().getLastUserName());
        // The bank's client is now found only by the new login, and it keeps the same userId
        // "1001".
        assertEquals(null, AppRun.bank().bank().client("ivanov"));
        assertEquals("1001", AppRun.bank().bank().client("ivanov77").userId);
    }

    @Test
    public void loginFormIsFreedWhenTheCurrentLoginCannotBeHad() {
        SettingsActivity settings = settings();
        clickRow(settings, R.id.list, "Логин и пароль");
        // Going offline after the row click but before the screen opens makes the screen's load of
        // the current login fail.
        AppRun.bank().bank().setOffline(true);
        ChangeCredentialsActivity screen = AppRun.open(AppRun.nextScreen(settings));
        // The load has ended once no progress dialog is showing, whether it succeeded or not.
        AppRun.waitUntil("the progress gone", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof PmProgressDialog && dialog.isShowing()));
        // Back online before the assertion, so that a failure here does not leave the bank offline
        // for later tests.
        AppRun.bank().bank().setOffline(false);
        ChangeLoginFragment form = AppRun.find(screen.getSupportFragmentManager(), ChangeLoginFragment.class);
        // The old-login field stays empty, yet the form is reachable and its view exists.
        assertEquals("", ((PmEditField) form.getView().findViewById(R.id.field_old_login)).getCurrentValue());
    }
}
