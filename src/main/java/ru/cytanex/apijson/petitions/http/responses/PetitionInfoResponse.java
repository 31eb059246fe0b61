package ru.cytanex.apijson.petitions.http.responses;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

import ru.cytanex.apijson.petitions.http.dto.AvailableActions;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;

/**
 * Answer of the petition info call: the petition's state and its form, field name to field.
 */
public class PetitionInfoResponse {
    @SerializedName("state")
    public String state;
    @SerializedName("fields")
    public LinkedHashMap<String, CustomDocumentField> fields;
    @SerializedName("availableActions")
    public AvailableActions availableActions;

    /**
     * Value of the "id" field, or null when there is none.
     */
    public String getIdField() {
        return getValue("id");
    }

    /**
     * Value of the named field, or null when there is none.
     */
    public String getValue(String name) {
        CustomDocumentField field = fields == null ? null : fields.get(name);
        return field == null ? null : field.value;
    }
}
