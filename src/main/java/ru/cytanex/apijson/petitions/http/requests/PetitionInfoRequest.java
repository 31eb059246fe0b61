/*
 * Identifies the petition to load: item code, petition id, linked id, template type and system
 * type, all strings; under Gson defaults any left null is omitted.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;

public class PetitionInfoRequest {
    @SerializedName("itemCode")
    public String itemCode;
    @SerializedName("petitionId")
    public String petitionId;
    @SerializedName("linkedId")
    public String linkedId;
    @SerializedName("templateType")
    public String templateType;
    @SerializedName("systemType")
    public String systemType;
}
