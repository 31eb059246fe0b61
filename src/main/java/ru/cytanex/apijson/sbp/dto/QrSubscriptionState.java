/*
 * The two subscription states, each read by Gson from the exact string given in its annotation.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

public enum QrSubscriptionState {
    @SerializedName("ACTIVE") ACTIVE,
    @SerializedName("DISABLED") DISABLED
}
