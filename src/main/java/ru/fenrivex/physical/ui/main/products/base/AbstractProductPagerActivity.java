package ru.fenrivex.physical.ui.main.products.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

/**
 * Pages through the client's products of one kind, one product page per item. Subclasses set the
 * pager's adapter, built from FragmentAdapter, after super.onCreate.
 */
public abstract class AbstractProductPagerActivity<T extends Serializable> extends ToolbarActivity
        implements AbstractProductFragment.Callbacks<T> {

    protected ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_pager);
        pager = findViewById(R.id.pager);
    }

    /**
     * A removed product (a closed account, a deleted foreign card) leaves the pager stale, so the
     * screen closes and the list behind it shows the current products.
     */
    @Override
    public void onProductRemoved(T product) {
        finish();
    }

    /**
     * One page per item of dataset; the pages are made by createFragment.
     */
    public abstract class FragmentAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

        protected final List<T> dataset;

        public FragmentAdapter(FragmentManager fm, List<T> dataset) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.dataset = dataset;
        }

        protected abstract F createFragment(T item);

        @Override
        public Fragment getItem(int position) {
            return createFragment(dataset.get(position));
        }

        @Override
        public int getCount() {
            return dataset.size();
        }
    }
}
