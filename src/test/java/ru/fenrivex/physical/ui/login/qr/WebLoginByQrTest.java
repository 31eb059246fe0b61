/*
 * Confirms a web log-in from the screen a scanned QR link opens. The test puts a pending web
 * log-in into the stub bank under a key, then opens the screen with a link that carries that key.
 * It checks the origin and warning shown, and the bank's record after confirmation.
 */
package ru.fenrivex.physical.ui.login.qr;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bankstub.LoginCalls;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.utils.HtmlUtils;

/** A web log-in shown as a QR code: the screen the scanned link opens shows where it comes from and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginByQrTest {

    @Test
    public void scannedWebLogInIsShownAndConfirmed() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        LoginCalls.WebLogin web = new LoginCalls.WebLogin("203.0.113.7", "Firefox 120");
        AppRun.bank().bank().webLogins.put("qr-1", web);

        WebLoginByQrActivity screen = AppRun.open(WebLoginByQrActivity.getStartIntent(main, "isfront://qr-1"));
        TextView meta = screen.findViewById(R.id.text_view_meta_info);
        AppRun.waitUntil("the web log-in's data", () -> meta.getText().toString().contains("203.0.113.7"));
        TextView warning = screen.findViewById(R.id.text_view_warning);
        // The warning is compared as plain text, after the string resource goes through the same
        // HTML conversion.
        assertEquals(HtmlUtils.getSpannedFromHtml(screen.getString(R.string.web_login_by_qr_warning)).toString(),
                warning.getText().toString());
        screen.findViewById(R.id.button_confirm).performClick();

        String success = screen.getString(R.string.web_login_by_qr_success);
        AppRun.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && success.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // The bank changes the very WebLogin object put in above, so its state and login show the
        // confirmation and the user who confirmed.
        assertEquals("confirmed", web.state);
        assertEquals("ivanov", web.login);
    }
}
