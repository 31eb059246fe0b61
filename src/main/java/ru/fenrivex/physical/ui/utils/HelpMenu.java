/*
 * Static helpers that let an activity or fragment share one Help options menu. onCreateOptionsMenu
 * inflates it, and onOptionsItemSelected dispatches on the item id. The website and support-phone
 * values come from the app-wide config.
 */
package ru.fenrivex.physical.ui.utils;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.aboutapp.AboutAppActivity;

/**
 * Utility class, which can be used to manage "Help" menu from inside activities/fragments.
 */
public final class HelpMenu {

    @SuppressWarnings("ConstantConditions")
    public static boolean onCreateOptionsMenu(MenuInflater inflater, @Nullable Menu menu) {
        inflater.inflate(R.menu.help, menu);
        return true;
    }

    /**
     * Returns true for the three handled ids and false for anything else, so the caller can fall
     * back to its own handling.
     */
    public static boolean onOptionsItemSelected(Context context, MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_visit_website:
                Activities.openUrl(context, App.core().getConfig().getSiteUrl());
                return true;

            case R.id.action_about_app:
                Activities.safeStart(context, AboutAppActivity.getStartIntent(context));
                return true;

            case R.id.action_contact_support:
                Activities.makeCall(context, App.core().getConfig().getContactPhone());
                return true;
        }
        return false;
    }


    /**
     * Throwing here means the class cannot be instantiated, even through reflection.
     */
    private HelpMenu() {
        throw new AssertionError();
    }
}
