/*
 * Gson-mapped answer that carries an operation id string.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbpSetDefaultBankResponse {
    @SerializedName("operationId")
    public String operationId;
}
