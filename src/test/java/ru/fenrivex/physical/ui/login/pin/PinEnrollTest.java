package ru.fenrivex.physical.ui.login.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
        ShadowFingerprintManager reader = Shadow.extract(App.core().getContext().getSystemService(Context.FINGERPRINT_SERVICE));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        Intent[] next = new Intent[1];
        AppRun.waitUntil("the log-in method chooser", () -> {
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            if (started != null && LoginMethodChooserActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        LoginMethodChooserActivity chooser = AppRun.open(next[0]);
        chooser.findViewById(R.id.btn_enroll_pin).performClick();
        PinEnrollActivity enroll = AppRun.open(AppRun.nextScreen(chooser));
        for (char digit : "12341234".toCharArray()) {
            enroll.findViewById(enroll.getResources().getIdentifier("btn_" + digit, "id", enroll.getPackageName())).performClick();
            ShadowLooper.idleMainLooper();
        }

        AppRun.waitUntil("the PIN enrolled", enroll::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(enroll).getResultCode());
        assertTrue(store.isPinAuthEnabled());
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        synchronized (client.mkeys) {
            assertEquals(store.getMkeyHash(), IsFrontApiUtils.sha256(client.mkeys.get(store.getInstallId())).toUpperCase());
        }
    }
}
