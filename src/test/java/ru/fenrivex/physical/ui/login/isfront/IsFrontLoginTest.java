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

        assertEquals(0, client.pending.get());
        assertTrue(App.core().getSession().isActive());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theCodeSmsFillsTheCodeDialog() {
        // a device lists its features; the log-in's device fingerprint reads them
        FeatureInfo touchscreen = new FeatureInfo();
        touchscreen.name = PackageManager.FEATURE_TOUCHSCREEN;
        Shadows.shadowOf(App.core().getContext().getPackageManager()).addSystemAvailableFeature(touchscreen);
        String before = AppRun.bank().lastCode();
        LandingActivity landing = AppRun.open(AppRun.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        landing.findViewById(R.id.btn_login).performClick();
        InfoActivity hub = AppRun.open(AppRun.nextScreen(landing));
        IsFrontLoginFragment[] form = new IsFrontLoginFragment[1];
        AppRun.waitUntil("the log-in form", () -> (form[0] = AppRun.find(hub.getSupportFragmentManager(),
                IsFrontLoginFragment.class)) != null && form[0].getView() != null);
        View view = form[0].getView();
        ((PmEditField) view.findViewById(R.id.field_username)).setCurrentValue("ivanov");
        ((PmEditField) view.findViewById(R.id.field_password)).setCurrentValue("Qwerty123");
        view.findViewById(R.id.btn_login).performClick();
        AppRun.waitUntil("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof AbstractSigningDialog
                && ShadowDialog.getLatestDialog().isShowing() && !Objects.equals(before, AppRun.bank().lastCode()));
        AbstractSigningDialog dialog = (AbstractSigningDialog) ShadowDialog.getLatestDialog();

        // the bank's SMS arrives through the HMS SMS retriever
        Intent sms = new Intent("com.huawei.hms.auth.api.phone.SMS_RETRIEVED");
        sms.putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", Status.SUCCESS);
        sms.putExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE", AppRun.bank().bank().lastSms());
        hub.sendBroadcast(sms);
        AppRun.waitUntil("the code filled in", () -> AppRun.bank().lastCode().equals(dialog.fieldCode.getCurrentValue()));
        dialog.findViewById(R.id.btn_proceed).performClick();

        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(hub).getComponent().getClassName());
    }
}
