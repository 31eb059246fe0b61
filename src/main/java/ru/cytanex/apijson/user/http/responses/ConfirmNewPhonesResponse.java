/*
 * Gson-mapped answer that carries an otpNumber string.
 */
package ru.cytanex.apijson.user.http.responses;

import com.google.gson.annotations.SerializedName;

public class ConfirmNewPhonesResponse {
    @SerializedName("otpNumber")
    public String otpNumber;
}
