/*
 * Gson-mapped request body that sets the unread state for all pushes of a named channel; both
 * values are sent as strings.
 */
package ru.cytanex.apijson.push.lists.http.requests.push;

import com.google.gson.annotations.SerializedName;

public class PushMarkReadAllRequest {
    @SerializedName("unread")
    public String unread;
    /**
     * Sent next to unread and set together with it by the constructor.
     */
    @SerializedName("channel")
    public String channel;

    public PushMarkReadAllRequest(String unread, String channel) {
        this.unread = unread;
        this.channel = channel;
    }
}
