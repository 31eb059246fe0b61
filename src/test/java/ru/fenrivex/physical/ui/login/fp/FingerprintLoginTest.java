/*
 * Enrols a fingerprint from the log-in method chooser after a password log-in, then starts the app
 * again and logs in with that finger, under Robolectric against the stub bank. The shadow reader
 * from PinEnrollTest.fingerprintReader() is kept and answers both prompts, so enrolment and log-in
 * run through the same fake hardware.
 */
package ru.fenrivex.physical.ui.login.fp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowFingerprintManager;

import devicestub.AndroidKeyStoreProvider;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollTest;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.utils.Store;

/** A fingerprint is enrolled from the log-in method chooser; the next start logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {

    @Test
    public void enrolledFingerprintLogsIn() {
        // The keystore provider stub goes in before any enrolment is attempted.
        AndroidKeyStoreProvider.install();
        Store store = App.core().getStore();
        ShadowFingerprintManager reader = PinEnrollTest.fingerprintReader();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        // Among the screens the main screen started, the chooser is picked by its class.
        LoginMethodChooserActivity chooser = AppRun.open(AppRun.nextScreen(main, LoginMethodChooserActivity.class));
        chooser.findViewById(R.id.btn_enroll_fp).performClick();
        FingerprintActivity enroll = AppRun.open(AppRun.nextScreen(chooser));
        AppRun.waitUntil("the fingerprint prompt", () -> enroll.dialog.isShowing());
        reader.authenticationSucceeds();

        AppRun.waitUntil("the fingerprint enrolled", enroll::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(enroll).getResultCode());
        assertTrue(store.isFpAuthEnabled());
        // The enrolment must also leave the bank holding the mobile key whose hash the Store
        // keeps.
        PinEnrollTest.assertBankHoldsTheMobileKey(store);

        // Log out from the drawer; the next start's landing screen asks for the finger at once.
        AppRun.logout(main);
        // A fresh splash screen stands for the next start; with fingerprint log-in enabled, the
        // landing's next screen is the fingerprint prompt, without any tap.
        LandingActivity landing = AppRun.open(AppRun.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        Intent prompt = AppRun.nextScreen(landing);
        FingerprintActivity auth = AppRun.open(prompt);
        AppRun.waitUntil("the fingerprint prompt", () -> auth.dialog.isShowing());
        reader.authenticationSucceeds();

        AppRun.waitUntil("the fingerprint log-in", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(auth).getResultCode());
        // The prompt's OK is handed back to the landing, which must then start the main screen
        // with an active session.
        Shadows.shadowOf(landing).receiveResult(prompt, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(landing).getComponent().getClassName());
        assertTrue(App.core().getSession().isActive());
    }
}
