/*
 * Query for petition history: categories, type, view filter, a field search filter and paging by
 * max and offset.
 */
package ru.cytanex.apijson.petitions.http.requests;

import com.google.gson.annotations.SerializedName;
import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;
import ru.cytanex.apijson.petitions.http.dto.PetitionViewFilter;

import java.util.List;
import java.util.Map;

public class PetitionHistoryRequest {
    @SerializedName("category")
    public List<PetitionCategory> category;
    @SerializedName("type")
    public String type;
    @SerializedName("filterType")
    public PetitionViewFilter filterType;
    /** Field name to the value the petitions must have in it. */
    @SerializedName("searchFilter")
    public Map<String, String> searchFilter;
    /**
     * Boxed paging values; under Gson defaults a null max or offset is left out of the body.
     */
    @SerializedName("max")
    public Integer max;
    @SerializedName("offset")
    public Integer offset;
}
