/*
 * Hosts PetitionsListFragment and passes it the credit account string given to getStartIntent. The
 * same "kreditAccount" key is used for the intent extra here and for the fragment argument, so the
 * value reaches the presenter unchanged, null included.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

public class PetitionListActivity extends FragmentHolderActivity {

    private static final String EXTRA_ACCOUNT = "kreditAccount";

    public static Intent getStartIntent(Context context, String kreditAccount) {
        Intent intent = new Intent(context, PetitionListActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, kreditAccount);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return PetitionsListFragment.newInstance(getIntent().getStringExtra(EXTRA_ACCOUNT));
    }
}
