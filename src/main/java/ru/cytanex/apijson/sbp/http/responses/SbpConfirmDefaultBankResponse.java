/*
 * Gson-mapped answer that carries a status string.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbpConfirmDefaultBankResponse {
    @SerializedName("status")
    public String status;
}
