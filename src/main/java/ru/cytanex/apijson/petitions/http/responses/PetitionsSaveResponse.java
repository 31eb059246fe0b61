/*
 * Gson-mapped server answer that carries one field, petitionId, as a string.
 */
package ru.cytanex.apijson.petitions.http.responses;

import com.google.gson.annotations.SerializedName;

public class PetitionsSaveResponse {
    @SerializedName("petitionId")
    public String petitionId;
}
