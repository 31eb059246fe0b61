/*
 * Gson-mapped notification entry. It is read from the server by default construction plus field
 * filling, or built in code through the full constructor. It is Serializable, so it can be passed
 * whole where Java serialization is used.
 */
package ru.cytanex.apijson.push.lists.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("date")
    public String date;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("type")
    public String type;
    @SerializedName("uuid")
    public String uuid;
    /**
     * This is a primitive, so it reads as false when the JSON has no unread field.
     */
    @SerializedName("unread")
    public boolean unread;

    public NotificationItem() {
    }

    /**
     * The parameter order (message before title) differs from the field order, so callers must
     * pass arguments in this signature's order.
     */
    public NotificationItem(Long id, String date, String message, String title, boolean unread, String type,
            String uuid) {
        this.id = id;
        this.date = date;
        this.message = message;
        this.title = title;
        this.unread = unread;
        this.type = type;
        this.uuid = uuid;
    }
}
