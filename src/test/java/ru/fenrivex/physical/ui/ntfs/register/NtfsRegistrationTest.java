/*
 * Starts the push registration screen directly and runs its two steps against the bank's push
 * server. Proceeding with a phone number issues a new code and records the device's push token as
 * unconfirmed. Entering that code and registering confirms the device, shows exactly one toast and
 * finishes the screen with RESULT_OK. The HMS token comes from a static field on HmsInstanceId,
 * which is set before the screen is built and cleared after each test.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import bankstub.PushServer;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

/** The phone-and-code push registration screens, started directly (nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class NtfsRegistrationTest {

    /**
     * The token is static, so it is reset after every test to keep it out of other tests.
     */
    @After
    public void noHms() {
        HmsInstanceId.token = null;
    }

    @Test
    public void phoneThenTheCodeFromTheSmsRegistersTheDevice() {
        PushServer push = AppRun.bank().bank().push;
        HmsInstanceId.token = "hms-token-7";
        NtfsRegistrationActivity screen = Robolectric.buildActivity(NtfsRegistrationActivity.class,
                NtfsRegistrationActivity.getStartIntent(App.core().getContext())).setup().get();

        ((PmPhoneEditField) screen.findViewById(R.id.field_phone)).setCurrentValue("8 916 123-45-67");
        // The code held before proceeding lets the wait tell a newly issued code from one left by
        // earlier activity.
        String before = push.lastCode();
        screen.findViewById(R.id.btn_proceed).performClick();
        AppRun.waitUntil("the code step", () -> screen.findViewById(R.id.field_code) != null
                && screen.findViewById(R.id.field_code).isShown() && push.lastCode() != null && !push.lastCode().equals(before));
        // The typed "8 916 123-45-67" must be filed under the digits 79161234567, with the leading
        // 8 written as 7.
        assertTrue(push.devices("79161234567").stream().anyMatch(d -> "hms-token-7".equals(d.pushToken) && !d.confirmed));

        ((PmEditField) screen.findViewById(R.id.field_code)).setCurrentValue(push.lastCode());
        // Counting toasts beforehand lets the assertion require exactly one new toast from the
        // register click.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btn_register).performClick();
        AppRun.waitUntil("registered", screen::isFinishing);
        assertEquals("one 'registered' toast", toasts + 1, ShadowToast.shownToastCount());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(push.devices("79161234567").stream().anyMatch(d -> "hms-token-7".equals(d.pushToken) && d.confirmed));
    }
}
