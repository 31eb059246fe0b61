/*
 * Hosts the petition details fragment and passes every extra of its start intent to it as the
 * fragment's arguments.
 */
package ru.fenrivex.physical.ui.main.petition.history.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

public class PetitionHistoryDetailsActivity extends FragmentHolderActivity {

    public static Intent getStartIntent(Context ctx, Bundle args) {
        Intent intent = new Intent(ctx, PetitionHistoryDetailsActivity.class);
        // args is copied into the intent's extras, and createFragment reads them back through
        // getExtras, so the caller must set the keys that the fragment reads.
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return PetitionHistoryDetailsFragment.newInstance(getIntent().getExtras());
    }
}
