/*
 * Copies a NotificationItem into final fields for display, parsing its message as HTML once, at
 * construction.
 */
package ru.fenrivex.physical.ui.ntfs.view;

import android.text.Html;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

public class NtfsItemViewModelView extends ModelView<NotificationItem> {

    /**
     * Used as the mark-read id when uuid is empty.
     */
    public final long messageId;
    public final String date;
    public final CharSequence message;
    public final String title;
    public final String type;
    public final String uuid;

    public NtfsItemViewModelView(NotificationItem item) {
        super(item);
        messageId = item.id;
        date = item.date;
        message = Html.fromHtml(item.message);
        title = item.title;
        type = item.type;
        uuid = item.uuid;
    }
}
