/*
 * Hosts BaseFragment pages in a ViewPager. Pages are created once per position and then only shown
 * or hidden, never removed. instantiateItem and destroyItem queue their add/show/hide operations
 * on one shared FragmentTransaction, opened lazily. finishUpdate commits that transaction and
 * clears it. setPrimaryItem tracks the current page and moves the menu-visibility and user-visible
 * hints onto it.
 */
package ru.fenrivex.physical.ui.utils;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import ru.fenrivex.physical.ui.base.BaseFragment;

/**
 * {@link PagerAdapter} implementation that integrates {@link Fragment} instances.
 *
 * @param <T> type of hosted fragments
 */
public abstract class FragmentPagerAdapter<T extends BaseFragment> extends PagerAdapter {

    private final FragmentManager fragmentManager;

    /**
     * Cache of created fragments keyed by position; entries are never removed, so a page keeps its
     * fragment for the adapter's lifetime.
     */
    private SparseArray<BaseFragment> fragments = new SparseArray<>();

    /**
     * Open transaction between the first instantiate/destroy call and finishUpdate; it is null
     * outside that window.
     */
    private FragmentTransaction transaction;
    private BaseFragment current;


    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // instantiateItem adds fragments into container.getId(), so a container without an id
        // could not host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position,
                               @NonNull Object object) {
        BaseFragment fragment = (BaseFragment) object;
        // Acts only when the primary page changes: it clears both hints on the old page and sets
        // them on the new one.
        if (fragment != current) {
            if (current != null) {
                current.setMenuVisibility(false);
                current.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            current = fragment;
        }
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        BaseFragment fragment = fragments.get(position);
        // First visit: the subclass creates the fragment, it is cached, and it is added to the
        // container. A later visit re-shows the cached fragment, which destroyItem had hidden.
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(position, fragment);
            transaction.add(container.getId(), fragment);
        } else {
            transaction.show(fragment);
        }
        // Only the fragment that setPrimaryItem last chose keeps its menu and user-visible hint;
        // any other instantiated page starts with both off.
        fragment.setMenuVisibility(fragment == current);
        fragment.setUserVisibleHint(fragment == current);
        return fragment;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // Hiding instead of removing keeps the fragment, and its state, available for reuse by
        // instantiateItem.
        transaction.hide(fragment);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            //may run after onSaveInstanceState, so state loss is allowed
            transaction.commitAllowingStateLoss();
            // Cleared so that the next update cycle opens a fresh transaction.
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Returns the Fragment associated with a specified position.
     *
     * @param position position
     * @return fragment which currently hosted at passed position
     */
    public final Fragment getFragment(int position) {
        // Returns null for a position that has never been instantiated.
        return fragments.get(position);
    }

    public final Fragment getCurrentFragment() {
        return current;
    }

    /**
     * Create fragment that will be hosted at passed position
     *
     * @param position position
     * @return fragment which will be hosted at passed position
     */
    protected abstract T createFragment(int position);


}
