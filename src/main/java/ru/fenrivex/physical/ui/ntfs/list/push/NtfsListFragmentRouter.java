/*
 * Starts the notification detail screen for its host fragment, either from a clicked
 * NotificationItem or from a bare message id. Both paths use startActivityForResult, so the host's
 * onActivityResult receives the requester code back.
 */
package ru.fenrivex.physical.ui.ntfs.list.push;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewActivity;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

class NtfsListFragmentRouter extends AbstractRouter<AbstractNtfsListFragment> {

    NtfsListFragmentRouter(AbstractNtfsListFragment host) {
        super(host);
    }

    public void viewItemFromList(NotificationItem news, int requester) {
        Intent intent = NtfsItemViewActivity.getStartIntent(host.getContext(), news);
        host.startActivityForResult(intent, requester);
    }

    public void viewItemFromPush(long messageId, int requester) {
        Intent intent = NtfsItemViewActivity.getStartIntent(host.getContext(), messageId);
        host.startActivityForResult(intent, requester);
    }
}
