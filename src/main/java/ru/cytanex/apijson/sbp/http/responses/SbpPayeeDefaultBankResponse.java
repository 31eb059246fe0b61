/*
 * Gson-mapped answer that carries an operation id and a nested SbpBankInfo object.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;

public class SbpPayeeDefaultBankResponse {
    @SerializedName("operationId")
    public String operationId;
    /**
     * This is read from a nested JSON object with bankId and bankName.
     */
    @SerializedName("sbpBankInfo")
    public SbpBankInfo sbpBankInfo;
}
