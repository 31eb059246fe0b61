/*
 * Paging parameters for listing requests; under Gson defaults a null offset or max is left out.
 */
package ru.cytanex.apijson.gisgmp.http.requests;

import com.google.gson.annotations.SerializedName;

public class GisgmpRequestListRequest {
    @SerializedName("offset")
    public Integer offset;
    @SerializedName("max")
    public Integer max;
}
