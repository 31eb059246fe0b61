/*
 * Drives the registration flows a person can start from the hub's log-in screens without a
 * session, running the real activities under Robolectric against the stub bank. hub() takes the
 * app from the splash screen through the landing screen to the hub. enterCode() answers the
 * signing dialog with the newest code the bank issued, so each flow records the bank's last code
 * just before the tap that asks for a new one. registerByPhone() is shared by the phone tests and
 * hands the registration screen's result back to the hub by hand, as the later steps do with
 * receiveResult for each child screen. Each test then checks both the app's Store and what the
 * stub bank recorded.
 */
package ru.fenrivex.physical.ui.info.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Objects;

import bankstub.BankServer;
import bankstub.RegistrationCalls;
import bankstub.Seed;

import com.huawei.hms.aaid.HmsInstanceId;

import devicestub.AndroidKeyStoreProvider;

import ru.cytanex.api.IsFrontApiUtils;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoPhoneRegistrationActivity;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.ui.login.chooser.AutoPhoneLoginChooserActivity;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollActivity;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.phone.PhoneLoginFragment;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.utils.Store;

/** Registration from the hub's log-in form, without a session: self-registration and registration by phone. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Calls AppRun.bank() before any screen is built and ignores what it returns, then starts the
     * splash screen, follows it to the landing screen, taps its log-in button and opens the screen
     * the landing started as the hub.
     */
    static InfoActivity hub() {
        AppRun.bank();
        LandingActivity landing = AppRun.open(AppRun.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        landing.findViewById(R.id.btn_login).performClick();
        return AppRun.open(AppRun.nextScreen(landing));
    }

    /** Waits for the code dialog that the bank's fresh code goes with, and types the code. */
    static void enterCode(String before) {
        // Fetched once, so the wait and the typed code below both read this bank's last code.
        BankServer bank = AppRun.bank();
        // All three parts are needed: the latest dialog must be a signing dialog, it must be
        // showing, and the bank's last code must differ from before; otherwise a code dialog still
        // up from an earlier step would be filled with the old code. Objects.equals lets before be
        // null, so if the bank had issued no code yet, any new one ends the wait.
        AppRun.waitUntil("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof AbstractSigningDialog
                && ShadowDialog.getLatestDialog().isShowing() && !Objects.equals(before, bank.lastCode()));
        AbstractSigningDialog dialog = (AbstractSigningDialog) ShadowDialog.getLatestDialog();
        // The code is read again after the wait, so it is the one issued for this request.
        dialog.fieldCode.setCurrentValue(bank.lastCode());
        dialog.findViewById(R.id.btn_proceed).performClick();
    }

    @Test
    public void selfRegistrationConfirmsThePhoneAndFilesTheApplication() {
        InfoActivity hub = hub();
        // A one-element array, because the lambda may only capture effectively final locals; the
        // condition stores the found fragment in it for use after the wait.
        IsFrontLoginFragment[] form = new IsFrontLoginFragment[1];
        // Finding the fragment is not enough: its view must exist too, since the next line looks
        // up the registration button in it.
        AppRun.waitUntil("the log-in form", () -> (form[0] = AppRun.find(hub.getSupportFragmentManager(),
                IsFrontLoginFragment.class)) != null && form[0].getView() != null);
        form[0].getView().findViewById(R.id.btn_registration).performClick();
        RegistrationLandingActivity landing = AppRun.open(AppRun.nextScreen(hub));
        landing.findViewById(R.id.btn_auto_registration).performClick();
        AutoRegistrationActivity screen = AppRun.open(AppRun.nextScreen(landing));

        ((PmEditField) screen.findViewById(R.id.field_card)).setCurrentValue("2200150011112222");
        ((PmEditField) screen.findViewById(R.id.field_phone)).setCurrentValue("79035551122");
        ((PmEditField) screen.findViewById(R.id.field_desired_login)).setCurrentValue("petrov2026");
        ((CheckBox) screen.findViewById(R.id.agreement_checkbox)).setChecked(true);
        // Recorded before the tap, so enterCode can tell the code this registration triggers from
        // any older one.
        String before = AppRun.bank().lastCode();
        screen.findViewById(R.id.btn_register).performClick();
        enterCode(before);

        AppRun.waitUntil("the success message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The success dialog is a plain AlertDialog, and its message must name the desired login
        // typed above.
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("petrov2026"));
        // The bank's application is matched on phone digits only: replaceAll("\\D", "") drops
        // every non-digit, so a stored "+7 (903) 555-11-22" still matches 79035551122. With no
        // match, get() throws and the test fails.
        RegistrationCalls.Application application = AppRun.bank().bank().applications.values().stream()
                .filter(a -> a.phone.replaceAll("\\D", "").equals("79035551122")).findFirst().get();
        assertEquals("registered", application.state);
    }

    /**
     * On the hub's phone tab: the phone, then a card of the client's and the code sent to the
     * phone; returns the screen the hub opens next (the log-in method to enrol).
     */
    private static Intent registerByPhone(InfoActivity hub) {
        HmsInstanceId.token = "push-token-1"; // the check sends the device's push token: a device with HMS
        PhoneLoginFragment[] form = new PhoneLoginFragment[1];
        AppRun.waitUntil("the phone tab", () -> (form[0] = AppRun.find(hub.getSupportFragmentManager(),
                PhoneLoginFragment.class)) != null && form[0].getView() != null);
        ((PmEditField) form[0].getView().findViewById(R.id.phone_field)).setCurrentValue("79161234567");
        form[0].getView().findViewById(R.id.btn_login).performClick();
        // The intent is kept because receiveResult below must be given the same request the hub
        // started.
        Intent registration = AppRun.nextScreen(hub);
        AutoPhoneRegistrationActivity screen = AppRun.open(registration);

        AutoCardPhoneRegistrationFragment[] card = new AutoCardPhoneRegistrationFragment[1];
        AppRun.waitUntil("the card tab", () -> (card[0] = AppRun.find(screen.getSupportFragmentManager(),
                AutoCardPhoneRegistrationFragment.class)) != null && card[0].getView() != null);
        // The card page's view is taken once; the card field, the agreement and the register
        // button are all looked up in it.
        View page = card[0].getView();
        ((PmEditField) page.findViewById(R.id.field)).setCurrentValue("4276380012345678");
        ((CheckBox) page.findViewById(R.id.agreement_checkbox)).setChecked(true);
        String before = AppRun.bank().lastCode();
        page.findViewById(R.id.btn_register).performClick();
        enterCode(before);

        // The registration screen finishing is the sign that the code was accepted; its result
        // intent then goes to the hub as RESULT_OK, and the hub's next screen, the enrolment, is
        // what this method returns.
        AppRun.waitUntil("the phone confirmed", screen::isFinishing);
        Shadows.shadowOf(hub).receiveResult(registration, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());
        return AppRun.nextScreen(hub);
    }

    /**
     * Checks that the last user name saved is the seeded client's, and that the Store's mobile-key
     * hash equals the upper-case SHA-256 of the key the bank keeps under this install's id. The
     * lock on client.mkeys is the same one PinLoginTest takes when it writes that map.
     */
    private static void assertDeviceKeyRegistered(Store store) {
        assertEquals("ivanov", store.getLastUserName());
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        synchronized (client.mkeys) {
            assertEquals(store.getMkeyHash(), IsFrontApiUtils.sha256(client.mkeys.get(store.getInstallId())).toUpperCase());
        }
    }

    @Test
    public void phoneAndCardRegisterThisDeviceForPinLogIn() {
        Store store = App.core().getStore();
        InfoActivity hub = hub();
        // no fingerprint reader: straight to the PIN
        Intent pin = registerByPhone(hub);
        // Without a fingerprint reader, the hub's next screen is the PIN enrolment, opened
        // directly.
        AutoPhonePinEnrollActivity enroll = AppRun.open(pin);
        // Types the digits of 1234 twice. Each button is looked up by its resource name, "btn_"
        // plus the digit, and the main looper is idled after each tap so the tap's posted work
        // runs before the next digit.
        for (char digit : "12341234".toCharArray()) {
            enroll.findViewById(enroll.getResources().getIdentifier("btn_" + digit, "id", enroll.getPackageName())).performClick();
            ShadowLooper.idleMainLooper();
        }
        AppRun.waitUntil("the PIN enrolled", enroll::isFinishing);
        // Delivering RESULT_OK to the hub closes the enrolment step before the Store is checked.
        Shadows.shadowOf(hub).receiveResult(pin, Activity.RESULT_OK, null);

        assertTrue(store.isPinAuthEnabled());
        assertDeviceKeyRegistered(store);
    }

    @Test
    public void withAFingerprintReaderThePhoneRegistrationEnrolsAFinger() {
        Store store = App.core().getStore();
        // The keystore provider stub is installed before any screen starts, as the fingerprint
        // log-in test also does before enrolling a finger.
        AndroidKeyStoreProvider.install();
        // The fingerprint service's Robolectric shadow gets hardware and one enrolled finger; with
        // it, the screen after phone registration is the log-in method chooser instead of the PIN
        // pad.
        ShadowFingerprintManager reader = Shadow.extract(App.core().getContext().getSystemService(Context.FINGERPRINT_SERVICE));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        InfoActivity hub = hub();
        Intent method = registerByPhone(hub);
        AutoPhoneLoginChooserActivity chooser = AppRun.open(method);
        chooser.findViewById(R.id.btn_enroll_fp).performClick();
        Intent fp = AppRun.nextScreen(chooser);
        AutoPhoneFingerprintEnrollActivity enroll = AppRun.open(fp);
        // The prompt is the latest dialog once it shows; authenticationSucceeds() then reports a
        // good read to it.
        AppRun.waitUntil("the fingerprint prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        reader.authenticationSucceeds();

        AppRun.waitUntil("the finger enrolled", enroll::isFinishing);
        // Results go back in order: the chooser receives the enrolment's OK and finishes, and only
        // then does the hub receive the chooser's result.
        Shadows.shadowOf(chooser).receiveResult(fp, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        Shadows.shadowOf(hub).receiveResult(method, Activity.RESULT_OK, null);

        assertTrue(store.isFpAuthEnabled());
        assertDeviceKeyRegistered(store);
    }
}
