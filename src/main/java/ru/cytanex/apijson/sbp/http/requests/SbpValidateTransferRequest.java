/*
 * Gson body for an SBP transfer validation request; amount travels as a string, and the field
 * number is written under the key payerAccountNumber.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

public class SbpValidateTransferRequest {
    @SerializedName("amount")
    public String amount;
    @SerializedName("purpose")
    public String purpose;
    @SerializedName("sbpPayeeBankId")
    public String sbpPayeeBankId;
    @SerializedName("currency")
    public String currency;
    @SerializedName("payerAccountNumber")
    public String number;
    @SerializedName("sbpOperationId")
    public String sbpOperationId;

}
