/*
 * Gson-mapped answer that carries a payeePam string and an operation id.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbpValidateTransferResponse {
    @SerializedName("payeePam")
    public String payeePam;
    @SerializedName("operationId")
    public String operationId;
}
