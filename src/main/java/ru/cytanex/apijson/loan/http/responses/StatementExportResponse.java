/*
 * Answer to a statement export, holding a single link string.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;

public class StatementExportResponse {
    @SerializedName("link")
    public String link;
}
