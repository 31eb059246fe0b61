/*
 * Request body naming the place whose banners are wanted, given through the constructor.
 */
package ru.cytanex.apijson.banner.requests;

import com.google.gson.annotations.SerializedName;

public class BannersRequest {
    @SerializedName("place")
    public String place;

    public BannersRequest(String place) {
        this.place = place;
    }
}
