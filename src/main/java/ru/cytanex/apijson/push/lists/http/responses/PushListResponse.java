/*
 * Gson-mapped answer that wraps the list of NotificationItem entries under the pushList key.
 */
package ru.cytanex.apijson.push.lists.http.responses;

import com.google.gson.annotations.SerializedName;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

import java.util.List;

public class PushListResponse {
    /**
     * This stays null if the JSON has no pushList key.
     */
    @SerializedName("pushList")
    public List<NotificationItem> pushList;
}
