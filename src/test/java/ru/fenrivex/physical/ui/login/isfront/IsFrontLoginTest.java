/*
 * Checks the password log-in: credentials first, then the one-time code in the signing dialog,
 * either typed or filled in from the bank's SMS. openForm() opens the hub from the launcher and
 * returns the hub and its form's view through one-element arrays. submit() fills the form and
 * waits for a code dialog that goes with a code newer than the one the bank held before the tap.
 * The tests using AppRun.login() check only the end state; the others drive each step and check
 * the toasts the bank's refusals produce.
 */
package ru.fenrivex.physical.ui.login.isfront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import com.huawei.hms.support.api.client.Status;

import bankstub.Seed;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/** Log-in with login, password and the one-time code the bank sends (typed, or read from its SMS). */
@RunWith(RobolectricTestRunner.class)
public class IsFrontLoginTest {

    @Test
    public void passwordAndCodeOpenTheMainScreen() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        assertTrue(App.core().getSession().isActive());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pendingCustomerIsAskedForAgainUntilReady() {
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        client.pending.set(1); // the bank still prepares the customer: the first check says "pending"

        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        // The counter back at 0 shows the pending answer was used up while the log-in still
        // reached an active session.
        assertEquals(0, client.pending.get());
        assertTrue(App.core().getSession().isActive());
        assertFalse(main.isFinishing());
    }

    /** The hub from the launcher, with its log-in form's view (in hub[0], view[0]). */
    private static void openForm(InfoActivity[] hub, View[] view) {
        // a device lists its features; the log-in's device fingerprint reads them
        FeatureInfo touchscreen = new FeatureInfo();
        touchscreen.name = PackageManager.FEATURE_TOUCHSCREEN;
        Shadows.shadowOf(App.core().getContext().getPackageManager()).addSystemAvailableFeature(touchscreen);
        // The stub bank is set up before the splash screen starts.
        AppRun.bank();
        LandingActivity landing = AppRun.open(AppRun.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        landing.findViewById(R.id.btn_login).performClick();
        hub[0] = AppRun.open(AppRun.nextScreen(landing));
        // One-element array so the lambda can hand the found fragment out of the wait.
        IsFrontLoginFragment[] form = new IsFrontLoginFragment[1];
        AppRun.waitUntil("the log-in form", () -> (form[0] = AppRun.find(hub[0].getSupportFragmentManager(),
                IsFrontLoginFragment.class)) != null && form[0].getView() != null);
        // Both results leave through the caller's arrays, since a Java method returns only one
        // value.
        view[0] = form[0].getView();
    }

    /** Types the credentials, taps "log in" and returns the code dialog that the bank's fresh code goes with. */
    private static AbstractSigningDialog submit(View view, String login, String password) {
        // Taken before the fields are filled, so the wait below accepts only a code issued for
        // this submission.
        String before = AppRun.bank().lastCode();
        ((PmEditField) view.findViewById(R.id.field_username)).setCurrentValue(login);
        ((PmEditField) view.findViewById(R.id.field_password)).setCurrentValue(password);
        view.findViewById(R.id.btn_login).performClick();
        // The dialog must be a showing signing dialog and the bank's code must have changed, or a
        // dialog left from an earlier attempt would be returned.
        AppRun.waitUntil("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof AbstractSigningDialog
                && ShadowDialog.getLatestDialog().isShowing() && !Objects.equals(before, AppRun.bank().lastCode()));
        return (AbstractSigningDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefused() {
        InfoActivity[] hub = new InfoActivity[1];
        View[] view = new View[1];
        openForm(hub, view);
        ((PmEditField) view[0].findViewById(R.id.field_username)).setCurrentValue("ivanov");
        ((PmEditField) view[0].findViewById(R.id.field_password)).setCurrentValue("wrong-password");
        view[0].findViewById(R.id.btn_login).performClick();
        // The wrong password ends in the refusal toast, with no code dialog awaited; the same form
        // is then reused with the right password.
        AppRun.waitUntil("the bank's refusal", () -> "Неверный логин или пароль".equals(ShadowToast.getTextOfLatestToast()));

        AbstractSigningDialog dialog = submit(view[0], "ivanov", "Qwerty123");
        String code = AppRun.bank().lastCode();
        // The wrong code is made to differ from the real one: for a real "0000" it types "1111",
        // and for any other code it types "0000".
        dialog.fieldCode.setCurrentValue(code.equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.btn_proceed).performClick();
        AppRun.waitUntil("the wrong code refused", () -> "Неверный код подтверждения".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the dialog stays open and no session exists, so the same dialog can
        // still take the right code.
        assertTrue(dialog.isShowing());
        assertFalse(App.core().getSession().isActive());

        // the same code, typed right, still logs in
        dialog.fieldCode.setCurrentValue(code);
        dialog.findViewById(R.id.btn_proceed).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(hub[0]).getComponent().getClassName());
    }

    @Test
    public void theCodeSmsFillsTheCodeDialog() {
        InfoActivity[] hub = new InfoActivity[1];
        View[] view = new View[1];
        openForm(hub, view);
        AbstractSigningDialog dialog = submit(view[0], "ivanov", "Qwerty123");

        // the bank's SMS arrives through the HMS SMS retriever
        Intent sms = new Intent("com.huawei.hms.auth.api.phone.SMS_RETRIEVED");
        // The broadcast imitates the HMS SMS retriever delivering the bank's last SMS with a
        // success status.
        sms.putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", Status.SUCCESS);
        sms.putExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE", AppRun.bank().bank().lastSms());
        hub[0].sendBroadcast(sms);
        // The wait ends only when the dialog's field holds exactly the bank's last code, which
        // shows the app took the code out of the SMS text by itself.
        AppRun.waitUntil("the code filled in", () -> AppRun.bank().lastCode().equals(dialog.fieldCode.getCurrentValue()));
        dialog.findViewById(R.id.btn_proceed).performClick();

        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(hub[0]).getComponent().getClassName());
    }
}
