/*
 * Answer with the IP and browser strings tied to a uuid.
 */
package ru.cytanex.apijson.authbyqr.responses;

import com.google.gson.annotations.SerializedName;

public class AuthByQrMetaDataResponse {
    @SerializedName("ip")
    public String ip;
    @SerializedName("browser")
    public String browser;
}
