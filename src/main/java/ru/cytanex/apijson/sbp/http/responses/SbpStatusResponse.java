package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbpStatusResponse {
    @SerializedName("allowed")
    public boolean allowed;
    @SerializedName("defaultAccountNumber")
    public String defaultAccountNumber;
    @SerializedName("defaultPullAccountNumber")
    public String defaultPullAccountNumber;
    @SerializedName("identifierValue")
    public String identifierValue;
}
