/*
 * Flags for what can be done with a petition; each is primitive, so an absent key reads as false.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableActions implements Serializable {
    @SerializedName("canClone")
    public boolean canClone;
    @SerializedName("canMakePeriodic")
    public boolean canMakePeriodic;
    @SerializedName("canCreateTemplate")
    public boolean canCreateTemplate;
}
