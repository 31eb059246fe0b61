/*
 * Page of petition info: a name string and a title string.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PetitionInfoPage implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
}
