/*
 * Answer to a cancel call; an absent key reads as false.
 */
package ru.cytanex.apijson.authbyqr.responses;

import com.google.gson.annotations.SerializedName;

public class AuthByQrCancelResponse {
    @SerializedName("canceled")
    public boolean canceled;
}
