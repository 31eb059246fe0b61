/*
 * Streams the session's unread-notification counts to the attached NtfsTabFragment. unreadCounts()
 * subscribes on the io scheduler, delivers on the main thread and maps each UnreadNtfsCount.Data
 * onto onUnreadCounts. The caller owns the returned Subscription.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.tab;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.data.UnreadNtfsCount;
import ru.fenrivex.physical.ui.base.Presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Follows the session's unread notification counts and hands the three push categories' counts
 * to the tab.
 */
public class NtfsTabPresenter extends Presenter<NtfsTabFragment> {

    private final Session session;

    @Inject
    public NtfsTabPresenter(Session session) {
        this.session = session;
    }

    Subscription unreadCounts() {
        return session.unreadNtfsCount().stream(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<UnreadNtfsCount.Data>() {
                    @Override
                    protected void callOnNext(NtfsTabFragment view, UnreadNtfsCount.Data data) {
                        // customerCount feeds the operations row, pushCount the cards row and
                        // userCount the security row. Reordering these arguments changes which row
                        // shows which count.
                        view.onUnreadCounts(data.customerCount, data.pushCount, data.userCount);
                    }
                });
    }
}
