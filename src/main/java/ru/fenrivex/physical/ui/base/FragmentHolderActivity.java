/*
 * Activity that hosts one fragment: onCreate sets the layout from getLayoutRes, binds views, then
 * adds the fragment from createFragment into the view named by getContainerId, which must exist in
 * that layout.
 */
package ru.fenrivex.physical.ui.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import ru.fenrivex.physical.R;

public abstract class FragmentHolderActivity extends ToolbarActivity {

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before binding and before the transaction so the container view
        // already exists when the fragment is added.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);

        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(getContainerId(), createFragment());
        ft.commit();
    }

    protected abstract Fragment createFragment();

    @IdRes
    protected int getContainerId() {
        return R.id.container;
    }

    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.activity_fragment_holder;
    }
}
