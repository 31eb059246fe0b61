/*
 * Navigates from the petition list to the details screen. It turns the extras Bundle built by
 * PetitionsListFragment.onItemClick into a PetitionHistoryDetailsActivity intent and starts it
 * from the host fragment's context.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsActivity;

public class PetitionListFragmentRouter extends AbstractRouter<PetitionsListFragment> {

    PetitionListFragmentRouter(PetitionsListFragment fragment) {
        super(fragment);
    }

    void showDetails(Bundle extras) {
        Intent intent = PetitionHistoryDetailsActivity.getStartIntent(host.getContext(), extras);
        host.startActivity(intent);
    }
}
