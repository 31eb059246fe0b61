/*
 * Gson-mapped request body for the registration-by-phone client check. It sends the phone, product
 * number and an isApi flag, plus a nested apiParams object.
 */
package ru.cytanex.apijson.reg_by_phone.http.requests;

import com.google.gson.annotations.SerializedName;
import ru.cytanex.apijson.reg_by_phone.dto.RegByPhoneCheckClientApiParams;

public class RegByPhoneCheckClientRequest {
    @SerializedName("phone")
    public String phone;
    @SerializedName("productNumber")
    public String productNumber;
    @SerializedName("isApi")
    public Boolean isApi;
    /**
     * This is written as a nested JSON object built from the RegByPhoneCheckClientApiParams
     * fields.
     */
    @SerializedName("apiParams")
    public RegByPhoneCheckClientApiParams apiParams;
}
