package ru.fenrivex.physical.ui.ntfs.list.push;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsHeaderModelView;
import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsItemModelView;
import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

public abstract class AbstractNtfsListPresenter<F extends AbstractListFragment<NtfsModelView>> extends AbstractListPresenter<F, NtfsModelView> {

    /**
     * Server type ids of the three notification lists, each paired with its own unread counter
     * below.
     */
    public static final String ID_OPERATIONS = "customer";
    public static final String ID_SECURITY = "user";
    public static final String ID_CARDS = "smpp";

    /**
     * 86,400,000 ms, which fits in an int. Dividing epoch millis by it counts UTC days.
     */
    public static final int MILLIS_TO_DAYS = 1000*60*60*24;
    private final Session session;

    /**
     * Kept across pages, so a page that continues the previous day adds no second header.
     * reloadData clears it.
     */
    private Date groupDate = null;

    public AbstractNtfsListPresenter(Session session) {
        this.session = session;
    }

    protected List<NtfsModelView> mapResponse(List<NotificationItem> response) {
        List<NtfsModelView> dataset = new ArrayList<>();
        for (NotificationItem item : response) {
            Date date = Format.parseServerDate(item.date);
            // The first item always opens a header. A null parsed date joins the current group.
            if (groupDate == null || !shouldGroupDates(date, groupDate)) {
                groupDate = date;
                dataset.add(new NtfsHeaderModelView(date));
            }
            // This must follow the parse above, because it replaces the server date string on the
            // item with display text.
            item.date = Format.toTime(item.date);
            dataset.add(new NtfsItemModelView(item));
        }
        return dataset;
    }

    private static boolean shouldGroupDates (Date first, Date second) {
        // Example: 1,000 ms and 86,399,999 ms both give day 0 and share a header. 86,400,000 ms
        // gives day 1.
        return first == null || second == null || first.getTime() / MILLIS_TO_DAYS == second.getTime() / MILLIS_TO_DAYS;
    }

    @Override
    public void reloadData() {
        groupDate = null;
        super.reloadData();
    }

    /**
     * Unknown types leave all counters unchanged.
     */
    public void updateNotificationsCount (Integer count, String ntfsType) {
        if (ID_OPERATIONS.equals(ntfsType)) {
            session.unreadNtfsCount().updateCustomerNtfsCount(count);
        } else if (ID_SECURITY.equals(ntfsType)) {
            session.unreadNtfsCount().updateUserNtfsCount(count);
        } else if (ID_CARDS.equals(ntfsType)) {
            session.unreadNtfsCount().updatePushNtfsCount(count);
        }
    }

}
