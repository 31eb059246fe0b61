package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

/**
 * State of a petition as the JSON API sends it; an unknown value reads as null.
 */
public enum DocumentState {
    @SerializedName("new") NEW("new", "Новый"),
    @SerializedName("processed") PROCESSED("processed", "Исполнен"),
    @SerializedName("rejected") REJECTED("rejected", "Отказан"),
    @SerializedName("draft") DRAFT("draft", "Черновик"),
    @SerializedName("revoked") REVOKED("revoked", "Отозван");

    public final String id;
    public final String description;

    DocumentState(String id, String description) {
        this.id = id;
        this.description = description;
    }
}
