/*
 * Answer holding one otpNumber string, null when the key is absent.
 */
package ru.cytanex.apijson.otpactions.http.responses;

import com.google.gson.annotations.SerializedName;

public class ConfirmRegPhonesResponse {
    @SerializedName("otpNumber")
    public String otpNumber;
}
