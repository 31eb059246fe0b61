/*
 * Hosts the identification flow in a single container, starting with EbsIdentificationFragment and
 * letting later screens replace it there. The first fragment is added only on a fresh start; after
 * recreation the fragment manager restores what was shown. Back presses are handled here rather
 * than by the back stack.
 */
package ru.weldavel.ebs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

public class EbsActivity extends ToolbarActivity {

    protected FragmentManager fragmentManager;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, EbsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        setContentView(R.layout.activity_ebs);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // A restored instance already has its fragments back, so adding another would stack a
        // duplicate first screen.
        if (savedInstanceState == null)
            createFragment();
    }

    private void createFragment() {
            fragmentManager.beginTransaction()
                    .replace(R.id.container_ebs, EbsIdentificationFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
    }

    @Override
    public void onBackPressed() {
        // Only the first screen finishes the activity; on any later screen the press does nothing,
        // since super is never called and nothing is popped.
        Fragment fragment = fragmentManager.findFragmentById(R.id.container_ebs);
        if (fragment instanceof EbsIdentificationFragment)
            finish();
    }

    @Override
    protected boolean isSessionAware() {
        return false;
    }
}
