package ru.fenrivex.physical.ui.main.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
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
        list.findViewById(R.id.fab_add).performClick();
        Intent add = AppRun.nextScreen(list);
        WebServiceEditorActivity editor = AppRun.open(add);
        ((PmEditField) editor.findViewById(R.id.field_name)).setCurrentValue("Учёт");
        ((PmEditField) editor.findViewById(R.id.field_url)).setCurrentValue("https://erp.example/api");
        ((PmEditField) editor.findViewById(R.id.field_login)).setCurrentValue("erp");
        ((PmEditField) editor.findViewById(R.id.field_password)).setCurrentValue("s3cret");
        Shadows.shadowOf(editor).clickMenuItem(R.id.action_webservice_save);

        AppRun.waitUntil("saved", editor::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        Shadows.shadowOf(list).receiveResult(add, Activity.RESULT_OK, Shadows.shadowOf(editor).getResultIntent());
        AppRun.waitUntil("the list", () -> AppRun.visibleTexts(list).contains("Учёт"));
        assertTrue(AppRun.visibleTexts(list).toString(), AppRun.visibleTexts(list).contains("https://erp.example/api"));
    }
}
