/*
 * Request body that carries one uuid, set only through the constructor.
 */
package ru.cytanex.apijson.authbyqr.requests;

import com.google.gson.annotations.SerializedName;

public class AuthByQrMetaDataRequest {
    @SerializedName("uuid")
    public String uuid;

    public AuthByQrMetaDataRequest(String uuid) {
        this.uuid = uuid;
    }
}
