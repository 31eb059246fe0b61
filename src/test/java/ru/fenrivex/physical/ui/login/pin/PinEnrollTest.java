/*
 * Enrols a PIN after a password log-in and checks that the bank keeps the matching mobile key. Its
 * two public helpers serve other tests too: fingerprintReader() fakes the reader under which the
 * app offers the method chooser, and assertBankHoldsTheMobileKey() compares the Store's key hash
 * with the key the bank holds.
 */
package ru.fenrivex.physical.ui.login.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import bankstub.Seed;
import ru.cytanex.api.IsFrontApiUtils;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.utils.Store;

/** After a log-in on a device with a fingerprint reader, the app offers a log-in method; a PIN is enrolled. */
@RunWith(RobolectricTestRunner.class)
public class PinEnrollTest {

    @Test
    public void choosingPinEnrolsAMobileKeyWithTheBank() {
        Store store = App.core().getStore();
        // The reader is set up before the log-in, the condition under which the app offers the
        // method chooser.
        fingerprintReader();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        LoginMethodChooserActivity chooser = AppRun.open(AppRun.nextScreen(main, LoginMethodChooserActivity.class));
        chooser.findViewById(R.id.btn_enroll_pin).performClick();
        PinEnrollActivity enroll = AppRun.open(AppRun.nextScreen(chooser));
        // The enrolment screen must show its PIN prompt before any digit is typed.
        assertTrue(AppRun.texts(enroll.getWindow().getDecorView()).contains("Придумайте ПИН-код"));
        // Types 1234 twice, each button found by its resource name, with the main looper idled
        // after every tap.
        for (char digit : "12341234".toCharArray()) {
            enroll.findViewById(enroll.getResources().getIdentifier("btn_" + digit, "id", enroll.getPackageName())).performClick();
            ShadowLooper.idleMainLooper();
        }

        AppRun.waitUntil("the PIN enrolled", enroll::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(enroll).getResultCode());
        assertTrue(store.isPinAuthEnabled());
        assertBankHoldsTheMobileKey(store);
    }

    /** Gives the device a fingerprint reader with one finger enrolled; returns the reader. */
    public static ShadowFingerprintManager fingerprintReader() {
        // The shadow of the app context's fingerprint service is given detected hardware and one
        // enrolled finger.
        ShadowFingerprintManager reader = Shadow.extract(App.core().getContext().getSystemService(Context.FINGERPRINT_SERVICE));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        return reader;
    }

    /** The mobile key the store holds is the one the bank keeps for this install of ivanov. */
    public static void assertBankHoldsTheMobileKey(Store store) {
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        synchronized (client.mkeys) {
            // The Store keeps the hash in upper case, so the bank's key is hashed with SHA-256 and
            // upper-cased before comparing. The lock on client.mkeys matches the one taken where
            // that map is written.
            assertEquals(store.getMkeyHash(), IsFrontApiUtils.sha256(client.mkeys.get(store.getInstallId())).toUpperCase());
        }
    }
}
