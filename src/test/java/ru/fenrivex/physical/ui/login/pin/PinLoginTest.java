/*
 * Logs in with a PIN from the launcher on a device that setUp prepares as if a PIN had been
 * enrolled. The Store holds the PIN-encrypted key and its hash, the stub bank holds the same key
 * under this install's id, and PIN and fingerprint log-in are both switched on. hub() and type()
 * drive the screens; the tests check the main screen after the right PIN, and that three wrong
 * PINs switch both methods off.
 */
package ru.fenrivex.physical.ui.login.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import bankstub.Seed;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.crypto.CryptographyHelper;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.utils.Store;

/** Log-in with the PIN that guards the device's mobile key, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PinLoginTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        store = App.core().getStore();
        store.setVersionCode(2045);
        // A device lists its features; Robolectric's lists none (null) until one is set.
        FeatureInfo touchscreen = new FeatureInfo();
        touchscreen.name = PackageManager.FEATURE_TOUCHSCREEN;
        Shadows.shadowOf(App.core().getContext().getPackageManager()).addSystemAvailableFeature(touchscreen);
        // A PIN enrolled earlier on this device (as PinEnrollPresenter leaves it).
        byte[] key = CryptographyHelper.getPinBytes();
        // One key goes to both sides: encrypted with the device id and PIN 1234 into the Store,
        // and as it is into the bank's map. toBlocking().first() waits for the save before the
        // test goes on.
        store.savePinCipher(CryptographyHelper.encode(store.getDeviceId(), key, "1234")).toBlocking().first();
        synchronized (client.mkeys) {
            client.mkeys.put(store.getInstallId(), key);
        }
        // The hash is stored upper-case, the form the key checks compare.
        store.setMkeyHash(IsFrontApiUtils.sha256(key).toUpperCase());
        store.saveUserName("ivanov", false);
        store.setPinAuthEnabled(true);
        store.setFpAuthEnabled(true);
    }

    /**
     * No AppRun.bank() call here, unlike RegistrationTest's hub(); setUp has already made the
     * bank.
     */
    private InfoActivity hub() {
        LandingActivity landing = AppRun.open(AppRun.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        landing.findViewById(R.id.btn_login).performClick();
        return AppRun.open(AppRun.nextScreen(landing));
    }

    private void type(InfoActivity hub, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each digit's button is found by its resource name, and the main looper is idled so
            // each tap is handled before the next.
            hub.findViewById(hub.getResources().getIdentifier("btn_" + digit, "id", hub.getPackageName())).performClick();
            ShadowLooper.idleMainLooper();
        }
    }


    @Test
    public void theRightPinOpensTheMainScreen() {
        store.setFpAuthEnabled(false); // else the hub offers the fingerprint first
        InfoActivity hub = hub();
        // The PIN pad is on the hub itself; its first digit button appearing means digits can be
        // typed.
        AppRun.waitUntil("the PIN pad", () -> hub.findViewById(R.id.btn_1) != null);

        type(hub, "1234");

        Intent main = AppRun.nextScreen(hub);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A right PIN leaves the failed-attempt counter at 0.
        assertEquals(0, store.getPinAttemptsCount());
    }

    @Test
    public void threeWrongPinsSwitchPinAndFingerprintOff() {
        InfoActivity hub = hub();
        AppRun.waitUntil("the PIN pad", () -> hub.findViewById(R.id.btn_1) != null);
        // The message view becoming selected is the signal that the wrong-PIN text is shown.
        TextView message = hub.findViewById(R.id.text_message);

        type(hub, "1111");
        AppRun.waitUntil("the wrong PIN message", () -> message.isSelected());
        assertEquals(hub.getString(R.string.login_pin_error_invalid_key), message.getText().toString());
        type(hub, "2222");
        // After two failures the counter is 2, and PIN log-in is still on.
        AppRun.waitUntil("the second wrong PIN", () -> store.getPinAttemptsCount() == 2);
        assertTrue(store.isPinAuthEnabled());
        type(hub, "3333");

        // The third failure switches PIN log-in off, and with it fingerprint log-in, which setUp
        // had switched on.
        AppRun.waitUntil("PIN log-in switched off", () -> !store.isPinAuthEnabled());
        assertFalse(store.isFpAuthEnabled());
    }
}
