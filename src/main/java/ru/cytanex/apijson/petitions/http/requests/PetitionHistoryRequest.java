package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;
import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;
import ru.cytanex.apijson.petitions.http.dto.PetitionViewFilter;

import java.util.List;

public class PetitionHistoryRequest {
    @SerializedName("category")
    public List<PetitionCategory> category;
    @SerializedName("type")
    public String type;
    @SerializedName("filterType")
    public PetitionViewFilter filterType;
    @SerializedName("searchFilter")
    public String searchFilter;
    @SerializedName("max")
    public Integer max;
    @SerializedName("offset")
    public Integer offset;
}
