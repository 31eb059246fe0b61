/*
 * Gson-mapped request body naming one notification by id, with its unread flag as a string and an
 * extras map of strings.
 */
package ru.cytanex.apijson.push.lists.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class MarkReadRequest {
    @SerializedName("id")
    public Long id;
    /**
     * This is a String rather than a boolean, so it is written as a JSON string.
     */
    @SerializedName("unread")
    public String unread;
    @SerializedName("extras")
    public HashMap<String, String> extras;

    public MarkReadRequest(Long id, String unread, HashMap<String, String> extras) {
        this.id = id;
        this.unread = unread;
        this.extras = extras;
    }
}
