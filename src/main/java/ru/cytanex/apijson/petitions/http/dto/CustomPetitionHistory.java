/*
 * History entry that adds the petition's field values, in JSON order, to the common fields.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomPetitionHistory extends AbstractPetitionHistory {
    @SerializedName("fieldValues")
    public List<CustomDocumentField> fieldValues;
}
