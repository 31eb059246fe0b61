/*
 * Request body with a single uuid; its JSON has the same shape as that of AuthByQR.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class CancelAuthByQr {
    @SerializedName("uuid")
    public String uuid;

    public CancelAuthByQr(String uuid) {
        this.uuid = uuid;
    }
}
