/*
 * Date header row for the notification lists. It gets its date text from HeaderModelView and
 * returns null or false for every notification-specific member of NtfsModelView.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.models;

import java.util.Date;

import ru.fenrivex.physical.ui.main.history.HeaderModelView;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

public class NtfsHeaderModelView extends HeaderModelView implements NtfsModelView {
    public NtfsHeaderModelView(Date date) {
        super(date);
    }

    /**
     * Returns the text kept by HeaderModelView rather than formatting a time, as item rows do.
     */
    @Override
    public String getDate() {
        return text;
    }

    @Override
    public Long getId() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public boolean isUnread() {
        return false;
    }

    /**
     * Headers always report not unread, and this setter ignores its argument.
     */
    @Override
    public void setUnread(Boolean unread) { }

    @Override
    public NotificationItem getModelItem() {
        return null;
    }
}
