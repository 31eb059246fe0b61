/*
 * Tests password recovery without a session: a phone that does not match the stub's client is
 * refused with a toast and leaves the password as it was, while the matching phone changes it and
 * shows a success dialog. The stub's client object is changed in place, so the old password is
 * restored at the end.
 */
package ru.fenrivex.physical.ui.info.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankstub.Seed;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/** Password recovery, started without a session: data that name no client are refused, the right ones get a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    @Test
    public void rightDataGetANewPasswordAndWrongOnesAreRefused() {
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        // Kept to compare after each attempt and to restore at the end.
        String old = client.password;
        PasswordRecoveryActivity screen = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();
        // no session yet, and the screen stays: it starts nothing (no closing to the hub)
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        ((PmEditField) screen.findViewById(R.id.field_login)).setCurrentValue("ivanov");
        ((PmEditField) screen.findViewById(R.id.field_card)).setCurrentValue("4276380012345678");
        ((PmEditField) screen.findViewById(R.id.field_phone)).setCurrentValue("9160000000");

        // This phone does not match the client's data, so the toast with the recovery error is
        // expected.
        screen.findViewById(R.id.btn_proceed).performClick();
        AppRun.waitUntil("the refusal", () -> screen.getString(R.string.password_recovery_error).equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the password untouched.
        assertEquals(old, client.password);

        ((PmEditField) screen.findViewById(R.id.field_phone)).setCurrentValue("9161234567");
        // The same login and card, now with the matching phone.
        screen.findViewById(R.id.btn_proceed).performClick();
        String title = screen.getString(R.string.password_recovery_success_title);
        AppRun.waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString()));
        // Success replaced the stub client's password.
        assertNotEquals(old, client.password);
        // Puts the original password back on the stub client.
        client.password = old;
    }
}
