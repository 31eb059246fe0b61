/*
 * Gson target for SBP pull data: counterparty, amount, fee and reference operation fields, plus a
 * check for whether a usable reply came back.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SbpPullDataResponse implements Serializable {

    @SerializedName("message")
    public String message;
    @SerializedName("idValue")
    public String idValue;
    @SerializedName("fee")
    public String fee;
    @SerializedName("counterpartyName")
    public String counterpartyName;
    @SerializedName("amount")
    public Double amount;
    @SerializedName("currency")
    public String currency;
    @SerializedName("counterpartyBankSbpId")
    public String counterpartyBankSbpId;
    @SerializedName("refOperationId")
    public String refOperationId;



    /**
     * Counts as empty when refOperationId is null or has no characters, whatever the other fields
     * hold, so a reply carrying only a message is empty.
     */
    public boolean isEmpty(){
        return refOperationId == null || refOperationId.isEmpty();
    }

}
