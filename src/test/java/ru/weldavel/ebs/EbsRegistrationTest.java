/*
 * Runs biometric registration from the launcher through the landing screen, the log-in hub's EBS
 * button and the EBS activity's steps. After identification it checks the verified person's name
 * and department code. It then recreates the activity at that step and again at the registration
 * form, to check that each step survives a rotation. Filling in the terms, login and code word and
 * continuing must reach the success step naming the login, with the bank holding a new client who
 * has that code word and the verified phone.
 */
package ru.weldavel.ebs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import bankstub.Seed;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.splash.SplashActivity;

/** Registration through biometrics from the hub: the EBS app verifies the person, the bank makes them a client. */
@RunWith(RobolectricTestRunner.class)
public class EbsRegistrationTest {

    @Test
    public void verifiedPersonBecomesAClient() {
        AppRun.bank();
        // Grants the EBS app's verification permission to the application under test before any
        // screen starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("ru.rtlabs.mobile.ebs.gosuslugi.permission.VERIFICATION");
        // The splash screen is set up only to follow its next screen, the landing screen.
        LandingActivity landing = AppRun.open(AppRun.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        landing.findViewById(R.id.btn_login).performClick();
        InfoActivity hub = AppRun.open(AppRun.nextScreen(landing));
        // A one-element array lets the waitUntil lambda store the fragment it finds, since lambdas
        // can capture only effectively final locals.
        IsFrontLoginFragment[] form = new IsFrontLoginFragment[1];
        AppRun.waitUntil("the log-in form", () -> (form[0] = AppRun.find(hub.getSupportFragmentManager(),
                IsFrontLoginFragment.class)) != null && form[0].getView() != null);
        form[0].getView().findViewById(R.id.btn_ebs_registration).performClick();
        EbsActivity ebs = AppRun.open(AppRun.nextScreen(hub));

        AppRun.waitUntil("the identification step", () -> ebs.findViewById(R.id.biometria_btn) != null);
        ebs.findViewById(R.id.biometria_btn).performClick();
        EbsIdentificationDoneFragment[] done = new EbsIdentificationDoneFragment[1];
        AppRun.waitUntil("the verified person", () -> (done[0] = AppRun.find(ebs.getSupportFragmentManager(),
                EbsIdentificationDoneFragment.class)) != null && done[0].getView() != null);
        assertEquals("Пётр Сергеевич Смирнов", done[0].nameField.getCurrentValue());
        assertEquals("770-001", done[0].departmentCodeField.getCurrentValue());
        // each step, turned with the phone, keeps the verification that the registration names
        EbsActivity turned = AppRun.recreate(ebs);
        AppRun.waitUntil("the verified person turned", () -> (done[0] = AppRun.find(turned.getSupportFragmentManager(),
                EbsIdentificationDoneFragment.class)) != null && done[0].getView() != null);
        done[0].getView().findViewById(R.id.btn_continue).performClick();

        EbsRegistrationFragment[] form2 = new EbsRegistrationFragment[1];
        // Waits for the registration fragment before recreating, so the second rotation happens on
        // that step.
        AppRun.waitUntil("the registration form", () -> AppRun.find(turned.getSupportFragmentManager(),
                EbsRegistrationFragment.class) != null);
        EbsActivity registering = AppRun.recreate(turned);
        AppRun.waitUntil("the registration form turned", () -> (form2[0] = AppRun.find(registering.getSupportFragmentManager(),
                EbsRegistrationFragment.class)) != null && form2[0].getView() != null);
        EbsRegistrationFragment registration = form2[0];
        registration.depositTermsBox.setChecked(true);
        registration.serviceTermsBox.setChecked(true);
        registration.personalDataTermsBox.setChecked(true);
        registration.loginField.setCurrentValue("smirnov90");
        registration.codeWordField.setCurrentValue("Тюльпан");
        // The terms boxes, login and code word are all filled in before continuing.
        registration.getView().findViewById(R.id.btn_continue).performClick();

        AppRun.waitUntil("the success step", () -> AppRun.find(registering.getSupportFragmentManager(),
                EbsRegistrationSuccessFragment.class) != null && registering.findViewById(R.id.login_info) != null);
        String info = ((TextView) registering.findViewById(R.id.login_info)).getText().toString();
        assertTrue(info, info.contains("smirnov90"));
        // The new client is found by the chosen login; its phone was never typed, so it can only
        // have come from the verification.
        Seed.Client client = AppRun.bank().bank().client("smirnov90");
        assertEquals("Тюльпан", client.codeWord);
        assertEquals("+79035550011", client.phone);
    }
}
