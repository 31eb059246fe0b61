/*
 * Gson-mapped, Serializable warning holding an id and a message.
 */
package ru.cytanex.apijson.warning.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WarningResponse implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("message")
    public String message;
}
