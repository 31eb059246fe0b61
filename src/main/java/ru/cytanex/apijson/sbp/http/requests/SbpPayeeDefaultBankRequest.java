/*
 * Gson-mapped request body with a phone, a sender id and an extras map.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SbpPayeeDefaultBankRequest {
    @SerializedName("phone")
    public String phone;
    @SerializedName("senderId")
    public String senderId;
    /**
     * The values are Objects, so Gson writes each one by its runtime type.
     */
    @SerializedName("extras")
    public HashMap<String, Object> extras;
}
