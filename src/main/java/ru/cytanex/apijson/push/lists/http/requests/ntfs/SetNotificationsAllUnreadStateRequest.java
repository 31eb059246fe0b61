/*
 * Gson-mapped request body whose one field sets the unread state for all notifications at once.
 */
package ru.cytanex.apijson.push.lists.http.requests.ntfs;

import com.google.gson.annotations.SerializedName;

public class SetNotificationsAllUnreadStateRequest {
    /**
     * The state is sent as a JSON string, not a boolean.
     */
    @SerializedName("unread")
    public String unread;

    public SetNotificationsAllUnreadStateRequest(String unread) {
        this.unread = unread;
    }
}
