package ru.fenrivex.physical.ui.ntfs.list.push.tab;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.ntfs.list.push.NtfsListActivity;

class NtfsTabFragmentRouter extends AbstractRouter<NtfsTabFragment> {

    NtfsTabFragmentRouter(NtfsTabFragment host) {
        super(host);
    }

    /**
     * Opens one category's list; -1 means no push message is to be shown on top of it.
     */
    void showList(String pushType) {
        host.startActivity(NtfsListActivity.getStartIntent(host.getContext(), pushType, -1));
    }
}
