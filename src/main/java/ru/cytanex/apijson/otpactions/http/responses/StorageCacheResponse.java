/*
 * Answer holding one guid string, null when the key is absent.
 */
package ru.cytanex.apijson.otpactions.http.responses;

import com.google.gson.annotations.SerializedName;

public class StorageCacheResponse {
    @SerializedName("guid")
    public String guid;
}
