/*
 * Gson-mapped server answer that carries a single push device token string.
 */
package ru.cytanex.apijson.push.device.http.responses;

import com.google.gson.annotations.SerializedName;

public class PushDeviceTokenResponse {
    @SerializedName("token")
    public String token;
}
