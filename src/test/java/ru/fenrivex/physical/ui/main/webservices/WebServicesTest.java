/*
 * Exercises the web-service list, editor and detail screens, starting the list directly from a
 * logged-in main screen. One test fills the editor, saves, and hands the editor's result back to
 * the list by hand with receiveResult, after which the list shows the new name and address. The
 * other puts a service into the seed's settings, then checks in turn the detail screen, the masked
 * but copyable password, an edit of the address and a confirmed delete. The seeded list object is
 * the one later asserted on, so each save or delete shows up in it directly.
 */
package ru.fenrivex.physical.ui.main.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.model.WebService;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsTest;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailActivity;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorActivity;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/** The web services screens: declared, no route leads to them; they work when started. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    @Test
    public void addedServiceIsKeptAndListed() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        WebServiceListActivity list = AppRun.open(WebServiceListActivity.getStartIntent(main));
        // The add button must carry a drawable; the assertion fails if its icon did not load.
        assertTrue(((ImageView) list.findViewById(R.id.fab_add)).getDrawable() != null);
        list.findViewById(R.id.fab_add).performClick();
        // Without a class, nextScreen takes whatever screen the tap started; the intent is kept
        // because receiveResult needs the same request intent later.
        Intent add = AppRun.nextScreen(list);
        WebServiceEditorActivity editor = AppRun.open(add);
        ((PmEditField) editor.findViewById(R.id.field_name)).setCurrentValue("Учёт");
        ((PmEditField) editor.findViewById(R.id.field_url)).setCurrentValue("https://erp.example/api");
        ((PmEditField) editor.findViewById(R.id.field_login)).setCurrentValue("erp");
        ((PmEditField) editor.findViewById(R.id.field_password)).setCurrentValue("s3cret");
        // Save is a toolbar menu action, so it is clicked through the activity's shadow rather
        // than through a view.
        Shadows.shadowOf(editor).clickMenuItem(R.id.action_webservice_save);

        AppRun.waitUntil("saved", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        // Feeds the editor's OK result and data back to the list as the reply to the add intent;
        // in this test that is how the list learns of the new service.
        Shadows.shadowOf(list).receiveResult(add, Activity.RESULT_OK, Shadows.shadowOf(editor).getResultIntent());
        AppRun.waitUntil("the list", () -> AppRun.visibleTexts(list).contains("Учёт"));
        assertTrue(AppRun.visibleTexts(list).toString(), AppRun.visibleTexts(list).contains("https://erp.example/api"));
    }

    /** Taps the field's copy button and returns what the clipboard then holds. */
    private static String copy(Activity screen, int fieldId) {
        ViewGroup field = screen.findViewById(fieldId);
        View button = findCopyButton(field);
        button.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; if the click copied nothing into a clipboard
        // that was never filled, getPrimaryClip is null and this line throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Depth-first search for the first ImageView whose drawable Robolectric's shadow records as
     * created from ic_copy; returns null when the field has no such image.
     */
    private static View findCopyButton(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.ic_copy) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findCopyButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void serviceIsSeenCopiedEditedAndDeleted() {
        WebService service = new WebService();
        service.id = "ws-7";
        service.name = "Склад";
        service.url = "https://stock.example/api";
        service.authentication = new WebService.Authentication();
        service.authentication.login = "stock";
        service.authentication.password = "p4ss";
        // The same list instance is stored in the seed and kept here, so later assertions on kept
        // see what the screens made the bank change.
        List<WebService> kept = new ArrayList<>();
        kept.add(service);
        AppRun.bank().bank().seed.settings.webServices.put(7L, kept);

        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        WebServiceListActivity list = AppRun.open(WebServiceListActivity.getStartIntent(main));
        // Waits until the RecyclerView has an adapter, so clickRow has rows to search.
        AppRun.waitUntil("the list", () -> ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.list)).getAdapter() != null);
        SettingsTest.clickRow(list, R.id.list, "Склад");
        Intent see = AppRun.nextScreen(list, WebServiceDetailActivity.class);
        WebServiceDetailActivity detail = AppRun.open(see);
        List<String> shown = AppRun.visibleTexts(detail);
        // The password must show only as the row of bullets, while the real password appears
        // nowhere among the visible texts.
        assertTrue(shown.toString(), shown.contains("https://stock.example/api") && shown.contains("stock")
                && shown.contains("••••••••••••••••") && !shown.contains("p4ss"));
        assertEquals("stock", copy(detail, R.id.field_login));
        // The copy button yields the real password even though the screen shows only the mask.
        assertEquals("p4ss", copy(detail, R.id.field_password));

        Shadows.shadowOf(detail).clickMenuItem(R.id.action_webservice_edit);
        Intent edit = AppRun.nextScreen(detail, WebServiceEditorActivity.class);
        WebServiceEditorActivity editor = AppRun.open(edit);
        assertEquals("Склад", ((PmEditField) editor.findViewById(R.id.field_name)).getCurrentValue());
        ((PmEditField) editor.findViewById(R.id.field_url)).setCurrentValue("https://stock.example/v2");
        Shadows.shadowOf(editor).clickMenuItem(R.id.action_webservice_save);
        AppRun.waitUntil("saved", editor::isFinishing);
        assertEquals("https://stock.example/v2", kept.get(0).url);
        // Only the address was changed, so the save must keep the stored password as it was.
        assertEquals("p4ss", kept.get(0).authentication.password);
        // Passing the editor's result to the detail screen makes it show the new address and set
        // its own result to RESULT_EDITED.
        Shadows.shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(editor).getResultIntent());
        AppRun.waitForText(detail.getWindow().getDecorView(), "https://stock.example/v2");
        assertEquals(WebServiceDetailActivity.RESULT_EDITED, Shadows.shadowOf(detail).getResultCode());

        Shadows.shadowOf(detail).clickMenuItem(R.id.action_webservice_delete);
        // Idles the main looper so the delete confirmation is showing before it is fetched as the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("deleted", detail::isFinishing);
        // Confirming the delete empties the seeded list.
        assertTrue(kept.isEmpty());
        // Hands the detail screen's final result code to the list with no data; the list must then
        // show its empty-list text.
        Shadows.shadowOf(list).receiveResult(see, Shadows.shadowOf(detail).getResultCode(), null);
        AppRun.waitForText(list.getWindow().getDecorView(), list.getString(R.string.list_empty));
    }
}
