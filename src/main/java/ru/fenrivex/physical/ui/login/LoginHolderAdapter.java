/*
 * Supplies a ViewPager2 with a fixed list of fragments: the page count is the list's size and each
 * position returns the fragment at that index.
 */
package ru.fenrivex.physical.ui.login;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the login holder: the fragments it was given, in their order.
 */
class LoginHolderAdapter extends FragmentStateAdapter {

    /**
     * Held as given, not copied, so later changes to the caller's list change the pages.
     */
    private final List<Fragment> fragments;

    LoginHolderAdapter(@NonNull Fragment host, List<Fragment> fragments) {
        super(host);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the very instance from the list rather than a new one; position runs from 0 to
        // getItemCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
