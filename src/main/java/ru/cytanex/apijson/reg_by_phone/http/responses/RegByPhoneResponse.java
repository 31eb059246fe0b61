/*
 * Gson-mapped registration-by-phone answer that carries a success flag and a login.
 */
package ru.cytanex.apijson.reg_by_phone.http.responses;

import com.google.gson.annotations.SerializedName;

public class RegByPhoneResponse {
    /**
     * This is a primitive, so an answer without success reads as false.
     */
    @SerializedName("success")
    public boolean success;
    @SerializedName("login")
    public String login;
}
