package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbpStatusResponse {
    @SerializedName("allowed")
    public boolean allowed;
    @SerializedName("defaultAccountNumber")
    public String defaultAccountNumber;
    @SerializedName("defaultPullAccountNumber")
    public String defaultPullAccountNumber;
    /** Whether transfers to the customer through the system are allowed. */
    @SerializedName("inpaymentsAllowed")
    public boolean inpaymentsAllowed;
    /** What identifierValue is, e.g. "MTEL" for a phone number. */
    @SerializedName("identifierType")
    public String identifierType;
    @SerializedName("identifierValue")
    public String identifierValue;
}
