/*
 * Logs in, opens the drawer's tariffs row and checks the dialog it shows. The dialog must list the
 * tariff documents, and tapping one must start a view intent for that document and close the
 * dialog. The row to tap is found by walking the dialog's view tree to its first ListView, then
 * scanning that list's adapter for the wanted title.
 */
package ru.fenrivex.physical.ui.main.settings.tariffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsTest;

/** The bank's tariff documents, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class TariffsTest {

    /**
     * Depth-first search that returns the first ListView in the tree, counting the given view
     * itself, or null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a plain view, so
        // leaves need no separate branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tariffsListTheBanksDocumentsAndOpenTheChosenOne() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        SettingsTest.clickRow(main, R.id.drawer_list, "Тарифы");
        AppRun.waitUntil("the tariffs", () -> ShadowDialog.getLatestDialog() instanceof TariffsHelperDialog);
        TariffsHelperDialog dialog = (TariffsHelperDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        AppRun.waitForText(root, "Тарифы СБП");
        List<String> shown = AppRun.texts(root);
        assertTrue(shown.toString(), shown.contains("Тарифы на обслуживание") && shown.contains("Тарифы по счетам"));

        // A list row is tapped through its list.
        ListView list = findList(root);
        int row = 0;
        // Counts adapter positions up from zero until an item equals the title, so the adapter's
        // items must be the title strings themselves; the title was already waited for above.
        while (!"Тарифы СБП".equals(list.getAdapter().getItem(row))) {
            row++;
        }
        // The same index serves as the child view, the position and the id; getChildAt counts only
        // rows currently laid out, which match positions while the list sits at its top.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent[] view = new Intent[1];
        // Each poll takes one intent off Robolectric's queue of started activities, so any
        // non-VIEW intent started first is passed over until the VIEW intent arrives.
        AppRun.waitUntil("the document opened", () -> (view[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(view[0].getAction()));
        assertEquals("https://bank.example/docs/sbp-tariffs.pdf", view[0].getDataString());
        assertFalse(dialog.isShowing());
    }
}
