/*
 * Export format; Gson writes PDF as "pdf", the same text that id holds.
 */
package ru.cytanex.apijson.loan.http.dto;

import com.google.gson.annotations.SerializedName;

public enum DataFormatType {
    @SerializedName("pdf") PDF("pdf");

    public final String id;

    DataFormatType(String id) {
        this.id = id;
    }
}
