/*
 * Request body that creates a request by one document: its value, its series and its type.
 */
package ru.cytanex.apijson.gisgmp.http.requests;

import com.google.gson.annotations.SerializedName;

public class GisgmpCreateRequest {
    @SerializedName("document")
    public String document;
    @SerializedName("documentSeries")
    public String documentSeries;
    @SerializedName("documentType")
    public String documentType;

    /**
     * Any argument may be null; Gson then leaves that key out under its default settings.
     */
    public GisgmpCreateRequest(String document, String documentSeries, String documentType) {
        this.document = document;
        this.documentSeries = documentSeries;
        this.documentType = documentType;
    }
}
