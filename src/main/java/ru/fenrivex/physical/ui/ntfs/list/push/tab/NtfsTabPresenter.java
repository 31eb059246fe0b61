package ru.fenrivex.physical.ui.ntfs.list.push.tab;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.data.UnreadNtfsCount;
import ru.fenrivex.physical.ui.base.Presenter;

import rx.Subscription;

/**
 * Keeps the push tab's unread counts per category current.
 */
public class NtfsTabPresenter extends Presenter<NtfsTabFragment> {

    private final Session session;

    @Inject
    public NtfsTabPresenter(Session session) {
        this.session = session;
    }

    Subscription unreadCounts() {
        return session.unreadNtfsCount().stream(true)
                .compose(toMainThread())
                .subscribe(new PmSub<UnreadNtfsCount.Data>() {
                    @Override
                    protected void callOnNext(NtfsTabFragment view, UnreadNtfsCount.Data data) {
                        view.onUnreadCounts(data.customerNtfsCount, data.pushNtfsCount, data.userNtfsCount);
                    }
                });
    }
}
