/*
 * Gson target for an SBP wallet token reply holding wallet and token intent ids;
 * intentRequestVersion is boxed, so a missing key reads as null.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

public class SbppayAccountByTokenResponse {

    @SerializedName("walletId")
    public String walletId;
    @SerializedName("tokenIntentChallengeValue")
    public String tokenIntentChallengeValue;
    @SerializedName("tokenIntentId")
    public String tokenIntentId;
    @SerializedName("intentRequestVersion")
    public Integer intentRequestVersion;

}
