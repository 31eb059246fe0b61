/*
 * Body that saves a petition: item code, petition id, an autoSave flag and field values by name.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PetitionsSaveRequest {
    @SerializedName("itemCode")
    public String itemCode;
    @SerializedName("petitionId")
    public String petitionId;
    @SerializedName("autoSave")
    public Boolean autoSave;
    /**
     * Object values are written by their runtime type, so strings, numbers and nested maps all
     * fit.
     */
    @SerializedName("fields")
    public HashMap<String, Object> fields;
}
