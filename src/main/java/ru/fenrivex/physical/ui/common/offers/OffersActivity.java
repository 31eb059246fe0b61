package ru.fenrivex.physical.ui.common.offers;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

/**
 * The bank's product offers as a screen of their own, opened from the drawer.
 */
public class OffersActivity extends FragmentHolderActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, OffersActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return OffersFragment.newInstance();
    }
}
