package ru.fenrivex.physical.ui.info;

import static org.junit.Assert.assertEquals;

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

/** The hub opened with a message (why the app was closed): the flavour's tabs, the message in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void hubShowsTheFlavoursTabsAndTheMessageItWasStartedWith() {
        AppRun.bank();
        InfoActivity hub = Robolectric.buildActivity(InfoActivity.class,
                InfoActivity.getStartIntent(App.core().getContext(), "Сеанс завершён")).setup().get();

        assertEquals(App.core().getFlavor().getInfoActivityFragments().size(), ((TabLayout) hub.findViewById(R.id.tabs)).getTabCount());
        AppRun.waitUntil("the message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Сеанс завершён", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
