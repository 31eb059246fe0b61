/*
 * Request body that holds one uuid, given through the constructor.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class AuthByQR {
    @SerializedName("uuid")
    public String uuid;

    public AuthByQR(String uuid) {
        this.uuid = uuid;
    }
}
