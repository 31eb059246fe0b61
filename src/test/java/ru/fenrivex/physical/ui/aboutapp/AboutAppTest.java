/*
 * Logs in, opens the about screen from the main menu, taps its banknotes item and checks that the
 * banknotes screen's web view loads HTML containing the stub's seeded banknotes text. started
 * polls an activity's shadow for the next intent that names a given screen class.
 */
package ru.fenrivex.physical.ui.aboutapp;


import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.banknotes.BanknotesActivity;
import ru.fenrivex.physical.ui.main.MainActivity;

/** The help menu's "about" screen shows the version, and its banknotes item the bank's page. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

    /**
     * Each poll takes one intent from the shadow's queue; intents for other classes are dropped,
     * and once the wanted one is kept the wait ends and returns it.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        AppRun.waitUntil(screen.getSimpleName(), () -> {
            Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void aboutScreenOpensTheBanknotesPage() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        // Triggers the menu item's handler without opening the menu itself.
        Shadows.shadowOf(main).clickMenuItem(R.id.action_about_app);
        AboutAppActivity about = AppRun.open(started(main, AboutAppActivity.class));
        about.findViewById(R.id.banknotes).performClick();
        BanknotesActivity banknotes = AppRun.open(started(about, BanknotesActivity.class));

        ShadowWebView page = Shadows.shadowOf((WebView) banknotes.findViewById(R.id.web_view));
        // The page arrives through loadDataWithBaseURL, so the shadow's last such call holds the
        // HTML; waiting lets the load finish.
        AppRun.waitUntil("the banknotes page", () -> page.getLastLoadDataWithBaseURL() != null
                && page.getLastLoadDataWithBaseURL().data.contains(AppRun.bank().bank().seed.banknotes));
    }
}
