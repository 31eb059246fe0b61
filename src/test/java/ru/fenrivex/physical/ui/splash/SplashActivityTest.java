/*
 * Runs the launcher activity and follows the screen it starts. With no PIN key stored, it must
 * lead to the landing screen and have copied the bank's contact phone into the app config. With a
 * stored PIN key hash the bank does not recognise, launching must switch off both PIN and
 * fingerprint log-in.
 */
package ru.fenrivex.physical.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.utils.Store;

/** The program's start: the launcher fetches the settings, checks a stored PIN key and moves on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The app's own store, so the flags set here are the ones the launcher reads and changes.
     */
    private Store store;

    @Before
    public void setUp() {
        AppRun.bank();
        store = App.core().getStore();
        store.setVersionCode(2045);
    }

    /**
     * setup runs the splash activity through create, start and resume; only the intent it then
     * started is returned.
     */
    private Intent start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return AppRun.nextScreen(splash);
    }

    @Test
    public void launcherReachesTheLandingScreen() {
        Intent next = start();

        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        LandingActivity landing = AppRun.open(next);
        assertFalse(landing.isFinishing());
        assertEquals(AppRun.bank().bank().seed.config.contactPhone, App.core().getConfig().getContactPhone());
    }

    @Test
    public void pinLoginWhoseKeyTheBankNoLongerKnowsIsSwitchedOff() {
        // A hash the bank never issued, paired with PIN and fingerprint log-in both switched on.
        store.setMkeyHash("a-key-the-bank-never-saw");
        store.setPinAuthEnabled(true);
        store.setFpAuthEnabled(true);

        // The next screen does not matter here, only what launching did to the stored flags.
        start();

        assertFalse(store.isPinAuthEnabled());
        assertFalse(store.isFpAuthEnabled());
    }
}
