/*
 * Answer to a create call: the new id and its state; id is null when absent.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

public class GisGmpCreateResponse {
    @SerializedName("id")
    public Long id;
    @SerializedName("state")
    public String state;
}
