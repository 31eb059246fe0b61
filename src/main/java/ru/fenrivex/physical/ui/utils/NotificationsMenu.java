/*
 * Static helpers for the Notifications options menu, inflating R.menu.ntfs_menu and dispatching
 * item clicks. The website, about-app and contact-support actions behave as in HelpMenu, with URL
 * and phone read from the app-wide config.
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
 * Utility class, which can be used to manage "Notifications" menu from inside activities/fragments.
 */
public final class NotificationsMenu {

    @SuppressWarnings("ConstantConditions")
    public static boolean onCreateOptionsMenu(MenuInflater inflater, @Nullable Menu menu) {
        inflater.inflate(R.menu.ntfs_menu, menu);
        return true;
    }

    /**
     * Handled ids return true so the caller stops processing; unknown ids return false so the host
     * can handle them itself.
     */
    public static boolean onOptionsItemSelected(Context context, MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_ntfs_read_all:
                return true;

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
     * The throw stops the class from being instantiated, even through reflection.
     */
    private NotificationsMenu() {
        throw new AssertionError();
    }
}
