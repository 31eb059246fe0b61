/*
 * Pager adapter over a fixed list of fragments. createFragment returns the list's own instance at
 * the position instead of building one. getCount is the list size, and each page's title is that
 * fragment's getTitle().
 */
package ru.fenrivex.physical.ui.utils;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import ru.fenrivex.physical.ui.base.BaseFragment;

/**
 * Pages made of a fixed list of fragments, titled with their titles.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter<BaseFragment> {

    /**
     * The list is kept as passed, not copied, so later changes to it change the count and the
     * pages reported.
     */
    private final List<? extends BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<? extends BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    protected BaseFragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
