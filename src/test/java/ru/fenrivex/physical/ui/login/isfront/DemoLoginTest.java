/*
 * Checks that the hub's demo button skips both the credentials and the code dialog: the screen
 * started right after the tap is the main screen, and the session is a demo session with the demo
 * login.
 */
package ru.fenrivex.physical.ui.login.isfront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;

/** The demo button logs in with the bank's demo credentials and code, asking the person for nothing. */
@RunWith(RobolectricTestRunner.class)
public class DemoLoginTest {

    @Test
    public void demoButtonOpensTheMainScreenAsTheDemoUser() {
        AppRun.bank();
        // The touchscreen feature is added to the package manager before the splash starts,
        // because the log-in's device fingerprint reads the device's features and Robolectric
        // lists none until one is set.
        FeatureInfo touchscreen = new FeatureInfo();
        touchscreen.name = PackageManager.FEATURE_TOUCHSCREEN;
        Shadows.shadowOf(App.core().getContext().getPackageManager()).addSystemAvailableFeature(touchscreen);
        LandingActivity landing = AppRun.open(AppRun.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        landing.findViewById(R.id.btn_login).performClick();
        InfoActivity hub = AppRun.open(AppRun.nextScreen(landing));
        IsFrontLoginFragment[] form = new IsFrontLoginFragment[1];
        AppRun.waitUntil("the log-in form", () -> (form[0] = AppRun.find(hub.getSupportFragmentManager(),
                IsFrontLoginFragment.class)) != null && form[0].getView() != null);

        // No field is filled and no code dialog is answered before the main screen is expected.
        form[0].getView().findViewById(R.id.btn_demo_mode).performClick();

        Intent main = AppRun.nextScreen(hub);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(App.core().getSession().isDemoUser());
        assertEquals("demo", App.core().getSession().getLogin());
    }
}
