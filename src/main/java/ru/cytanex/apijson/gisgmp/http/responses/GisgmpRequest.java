/*
 * One entry of the request list: id, creation date, state, document type, document number and
 * fines count.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GisgmpRequest implements Serializable {
    @SerializedName("id")
    public Long id;
    /**
     * Kept as the raw string the server sent; nothing here parses it.
     */
    @SerializedName("dateCreated")
    public String dateCreated;
    @SerializedName("state")
    public String state;
    @SerializedName("documentType")
    public String documentType;
    @SerializedName("documentNumber")
    public String documentNumber;
    /**
     * Boxed, so null means the key was absent, which differs from zero.
     */
    @SerializedName("finesCount")
    public Integer finesCount;
}
