/*
 * Opens the operation details screen from the history list, using the host fragment's context and
 * startActivity.
 */
package ru.fenrivex.physical.ui.main.history;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.cytanex.api.model.Payment;

/**
 * Gets the history fragment through AbstractRouter, which keeps it as host for the methods below.
 */
class HistoryFragmentRouter extends AbstractRouter<HistoryFragment> {

    HistoryFragmentRouter(HistoryFragment host) {
        super(host);
    }

    /**
     * Opens the operation's details; showButtons offers repeat, template and cancel there.
     */
    void viewPayment(Payment payment, boolean showButtons) {
        // The two null arguments leave the details intent's remaining optional parameters unset;
        // host.getContext() is null if the fragment is not attached.
        Intent intent = HistoryDetailsActivity.getStartIntent(host.getContext(), payment, null, null, showButtons);
        host.startActivity(intent);
    }
}
