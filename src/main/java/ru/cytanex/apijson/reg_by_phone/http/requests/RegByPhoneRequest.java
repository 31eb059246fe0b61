/*
 * Gson-mapped registration-by-phone request that carries a guid and a sharedKey string.
 */
package ru.cytanex.apijson.reg_by_phone.http.requests;

import com.google.gson.annotations.SerializedName;

public class RegByPhoneRequest {
    @SerializedName("guid")
    public String guid;
    @SerializedName("sharedKey")
    public String sharedKey;
}
