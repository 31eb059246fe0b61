/*
 * Gson-mapped request body that sends only an operationSubType string, which is set at
 * construction.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpSetDefaultBankRequest {
    @SerializedName("operationSubType")
    public String operationSubType;

    /**
     * The only way to build this request, so the sub type is always given by the caller.
     */
    public SbpSetDefaultBankRequest(String operationSubType) {
        this.operationSubType = operationSubType;
    }
}
