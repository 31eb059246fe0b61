/*
 * Common fields of a petition history entry; being abstract, Gson fills them through a subclass
 * such as CustomPetitionHistory.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

public abstract class AbstractPetitionHistory {
    @SerializedName("id")
    public Long id;
    @SerializedName("number")
    public String number;
    @SerializedName("date")
    public String date;
    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
    /**
     * Enum; a state string that matches no DocumentState value reads as null.
     */
    @SerializedName("state")
    public DocumentState state;
    @SerializedName("stateInfo")
    public String stateInfo;
}
