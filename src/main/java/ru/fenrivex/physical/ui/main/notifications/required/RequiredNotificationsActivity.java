/*
 * Hosts a single RequiredNotificationsFragment through FragmentHolderActivity; the Intent from
 * getStartIntent carries no extras.
 */
package ru.fenrivex.physical.ui.main.notifications.required;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

public class RequiredNotificationsActivity extends FragmentHolderActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RequiredNotificationsActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return RequiredNotificationsFragment.newInstance();
    }
}
