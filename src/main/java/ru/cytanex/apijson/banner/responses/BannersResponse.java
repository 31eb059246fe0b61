/*
 * One banner with its image link and target URL.
 */
package ru.cytanex.apijson.banner.responses;

import com.google.gson.annotations.SerializedName;

public class BannersResponse {
    @SerializedName("imageLink")
    public String imageLink;
    @SerializedName("url")
    public String url;
    /**
     * Boxed, so an absent key gives null rather than zero.
     */
    @SerializedName("switchIntervalSeconds")
    public Integer switchIntervalSeconds;
}
