/*
 * Activity that hosts the SBP subscription list. getStartIntent opens it, and
 * FragmentHolderActivity places the fragment from createFragment.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

/**
 * The customer's SBP subscriptions (see SbpSubscriptionsListFragment).
 */
public class SbpSubscriptionsListActivity extends FragmentHolderActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SbpSubscriptionsListActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        // A fresh list fragment each time it is called, with no arguments.
        return SbpSubscriptionsListFragment.newInstance();
    }
}
