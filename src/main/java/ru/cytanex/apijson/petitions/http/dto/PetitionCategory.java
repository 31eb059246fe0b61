/*
 * Petition category; Gson writes its one value as the text CUSTOM_PETITION.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

public enum PetitionCategory {
    @SerializedName("CUSTOM_PETITION") CUSTOM_PETITION
}
