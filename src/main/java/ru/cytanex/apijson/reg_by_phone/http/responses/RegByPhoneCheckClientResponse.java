/*
 * Gson-mapped check answer that carries a guid string, the same field name RegByPhoneRequest
 * sends.
 */
package ru.cytanex.apijson.reg_by_phone.http.responses;

import com.google.gson.annotations.SerializedName;

public class RegByPhoneCheckClientResponse {
    @SerializedName("guid")
    public String guid;
}
