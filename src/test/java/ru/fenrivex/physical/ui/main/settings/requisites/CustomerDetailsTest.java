/*
 * Tests the customer requisites screen reached from the drawer, reusing SettingsTest.clickRow to
 * pick the row. open() starts the screen and waits for a label that shows its content has loaded.
 * One test fills the fields, saves, checks the stub bank's entry under key 7L and then reopens the
 * screen to see the kept values. The other checks two failures: a value the bank refuses is marked
 * on its field, and an offline save shows the general error. After either failure the bank's entry
 * is still the same object.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import ru.cytanex.apijson.gisgmp.http.responses.GisgmpGetSettingsResponse;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsTest;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/** My requisites for the fines search, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsTest {

    /**
     * Takes the next started intent of this exact class from the main screen, so other intents the
     * main screen started are skipped.
     */
    private static CustomerDetailsActivity open(MainActivity main) {
        SettingsTest.clickRow(main, R.id.drawer_list, "Мои реквизиты");
        CustomerDetailsActivity screen = AppRun.open(AppRun.nextScreen(main, CustomerDetailsActivity.class));
        AppRun.waitForText(screen.getWindow().getDecorView(), "Узнать свой ИНН");
        return screen;
    }

    private static PmEditField field(CustomerDetailsActivity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void requisitesAreKeptByTheBankAndShownAgain() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        CustomerDetailsActivity screen = open(main);
        // No INN or SNILS is typed in this test; the values asserted below reach those fields
        // through these two clicks.
        AppRun.click(screen.getWindow().getDecorView(), "Узнать свой ИНН");
        AppRun.click(screen.getWindow().getDecorView(), "Узнать свой СНИЛС");
        field(screen, R.id.field_dln).setCurrentValue("9900123456");
        field(screen, R.id.field_ccn_1).setCurrentValue("77УК123456");
        // The second certificate's field shows only once "Добавить" is pressed.
        assertFalse(field(screen, R.id.field_ccn_2).isVisible());
        screen.findViewById(R.id.btn_add_ccn).performClick();
        ShadowLooper.idleMainLooper(); // the buttons ignore a second click until the next frame
        field(screen, R.id.field_ccn_2).setCurrentValue("77УК654321");
        screen.findViewById(R.id.btn_save).performClick();

        // Polls until the latest dialog is an AlertDialog that shows the saved message, because
        // the save finishes asynchronously.
        AppRun.waitUntil("the saved dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Данные сохранены"));
        // The bank keeps these settings in a map keyed by a long; the entry under 7L is the one
        // this log-in's save writes.
        GisgmpGetSettingsResponse kept = AppRun.bank().bank().seed.settings.gisgmp.get(7L);
        assertEquals("772812345678", kept.inn);
        assertEquals("12345678901", kept.snils);
        assertEquals("9900123456", kept.driverLicense);
        assertEquals(Arrays.asList("77УК123456", "77УК654321"), kept.registrationNumbers);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the screen closed", screen::isFinishing);

        // Reopened from the same main screen, the form is filled from the bank again and shows the
        // kept licence and INN.
        CustomerDetailsActivity again = open(main);
        assertEquals("9900123456", field(again, R.id.field_dln).getCurrentValue());
        assertEquals("772812345678", field(again, R.id.field_inn).getCurrentValue());
    }

    @Test
    public void aFieldTheBankRefusesIsMarkedAndALostConnectionIsToldAsAMessage() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        CustomerDetailsActivity screen = open(main);
        GisgmpGetSettingsResponse before = AppRun.bank().bank().seed.settings.gisgmp.get(7L);
        // Thirteen digits pass the screen's own check (twelve or more); the bank wants twelve.
        field(screen, R.id.field_inn).setCurrentValue("7728123456781");
        screen.findViewById(R.id.btn_save).performClick();
        AppRun.waitUntil("the INN error", () -> field(screen, R.id.field_inn).getTextError().getVisibility() == View.VISIBLE
                && "ИНН физического лица состоит из 12 цифр".contentEquals(field(screen, R.id.field_inn).getTextError().getText()));
        // assertSame rather than assertEquals: the refused save must not have put even an equal
        // copy in place of the entry.
        assertSame(before, AppRun.bank().bank().seed.settings.gisgmp.get(7L));

        field(screen, R.id.field_inn).setCurrentValue("772812345678");
        // The finally block restores the connection even if the error text never appears and the
        // wait fails.
        AppRun.bank().bank().setOffline(true);
        try {
            screen.findViewById(R.id.btn_save).performClick();
            AppRun.waitForText(screen.getWindow().getDecorView(), screen.getString(R.string.err_general));
        } finally {
            AppRun.bank().bank().setOffline(false);
        }
        // The failed save left the bank's entry untouched.
        assertSame(before, AppRun.bank().bank().seed.settings.gisgmp.get(7L));
    }
}
