/*
 * Gson-mapped group of client application details: app id, OS type, token, version, device id and
 * install id. RegByPhoneCheckClientRequest nests this group under apiParams.
 */
package ru.cytanex.apijson.reg_by_phone.dto;

import com.google.gson.annotations.SerializedName;

public class RegByPhoneCheckClientApiParams {
    @SerializedName("appId")
    public String appId;
    @SerializedName("osType")
    public String osType;
    @SerializedName("token")
    public String token;
    @SerializedName("poVersion")
    public String poVersion;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("installId")
    public String installId;
}
