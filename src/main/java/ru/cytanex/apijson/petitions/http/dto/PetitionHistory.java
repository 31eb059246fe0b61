/*
 * Adds a map of field values keyed by name, kept in JSON order, to the inherited history record.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class PetitionHistory extends AbstractPetitionHistory {
    @SerializedName("fieldValues")
    public LinkedHashMap<String, Object> fieldValues;
}
