/*
 * Tests the hub and the bank's settings around log-in. Started with a message, the hub shows one
 * tab per fragment the flavour lists and the message in an AlertDialog. After a log-out the
 * settings loaded at log-in are dropped, so a parameter changed in the stub between sessions is
 * read fresh on the next log-in.
 */
package ru.fenrivex.physical.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.params.IbankPaymentOnCorporateEnabled;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest;

/** The hub opened with a message (why the app was closed): the flavour's tabs, the message in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void hubShowsTheFlavoursTabsAndTheMessageItWasStartedWith() {
        AppRun.bank();
        // The start intent carries the message shown in the dialog.
        InfoActivity hub = Robolectric.buildActivity(InfoActivity.class,
                InfoActivity.getStartIntent(App.core().getContext(), "Сеанс завершён")).setup().get();

        // One tab per fragment the flavour lists for the hub.
        assertEquals(App.core().getFlavor().getInfoActivityFragments().size(), ((TabLayout) hub.findViewById(R.id.tabs)).getTabCount());
        AppRun.waitUntil("the message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Сеанс завершён", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** Back at the hub after a log-out, the app forgets the bank's settings: the next log-in reads them anew. */
    @Test
    public void theNextLogInReadsTheBanksSettingsAnew() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // Waits until the settings from the first log-in hold the parameter.
        AppRun.waitUntil("the settings", () -> App.core().getIsFrontParams().get(IbankPaymentOnCorporateEnabled.class) != null);
        AppRun.logout(main);
        // The stub's parameter changes while nobody is logged in.
        SbpTransferTest.param(AppRun.bank().bank(), "IbankPaymentOnCorporateEnabled", "false");

        AppRun.login("ivanov", "Qwerty123");
        // Reading false proves the value came from the new log-in rather than the earlier one.
        assertFalse(App.core().getIsFrontParams().get(IbankPaymentOnCorporateEnabled.class).value());
    }
}
