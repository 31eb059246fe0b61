/*
 * Row contract for the notification lists, implemented by both the date header rows and the
 * notification item rows.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.models;

import ru.cytanex.apijson.push.lists.dto.NotificationItem;

public interface NtfsModelView {
    Long getId();

    String getTitle();

    String getMessage();

    String getDate();

    boolean isUnread();

    void setUnread(Boolean unread);

    NotificationItem getModelItem();
}
