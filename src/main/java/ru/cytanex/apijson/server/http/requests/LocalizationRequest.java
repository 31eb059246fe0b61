/*
 * Gson-mapped request body for localization text, named by section, with optional language and
 * system type.
 */
package ru.cytanex.apijson.server.http.requests;

import com.google.gson.annotations.SerializedName;

public class LocalizationRequest {
    @SerializedName("section")
    public String section;
    @SerializedName("language")
    public String language;
    @SerializedName("systemType")
    public String systemType;

    /**
     * Only section is set here; language and systemType stay null until assigned directly.
     */
    public LocalizationRequest(String section) {
        this.section = section;
    }
}
