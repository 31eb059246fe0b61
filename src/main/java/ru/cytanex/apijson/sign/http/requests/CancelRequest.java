/*
 * Gson body for a cancel request, carrying a context string and a cancel message.
 */
package ru.cytanex.apijson.sign.http.requests;

import com.google.gson.annotations.SerializedName;

public class CancelRequest {
    @SerializedName("context")
    public String context;
    @SerializedName("cancelMessage")
    public String cancelMessage;
}
