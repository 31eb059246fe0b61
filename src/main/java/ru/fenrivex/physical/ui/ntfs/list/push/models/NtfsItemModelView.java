/*
 * Wraps a NotificationItem as a list row. Id, title and unread flag are read from the model on
 * each call, the date goes through Format.toTime on each call, and the message is cleaned once in
 * the constructor.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.models;

import android.text.TextUtils;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

public class NtfsItemModelView extends ModelView<NotificationItem> implements NtfsModelView {

    private final String message;

    public NtfsItemModelView(NotificationItem model) {
        super(model);

        // TextUtils.isEmpty is true for both null and empty strings, so getMessage never returns
        // null.
        if (TextUtils.isEmpty(model.message)) {
            this.message = "";
        } else {
            // Removes anything shaped like an HTML tag and then trims. For example, "<b>Paid</b>
            // 100 " becomes "Paid 100". Entities such as &amp; are left as they are.
            this.message = model.message.replaceAll("<[^>]*>", "").trim();
        }
    }

    @Override
    public Long getId() {
        return model.id;
    }

    @Override
    public String getTitle() {
        return model.title;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getDate() {
        return Format.toTime(model.date);
    }

    @Override
    public boolean isUnread() {
        return model.unread;
    }

    /**
     * Writes to the model's unread field, which isUnread reads and which getModelItem exposes
     * through the same model.
     */
    @Override
    public void setUnread(Boolean unread) {
        model.unread = unread;
    }

    @Override
    public NotificationItem getModelItem() {
        return model;
    }
}
