/*
 * Gson-mapped answer that carries a transfer status string.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbpTransferStatusResponse {
    @SerializedName("status")
    public String status;
}
