/*
 * Answer holding a URL string and a state string.
 */
package ru.cytanex.apijson.ebs;

import com.google.gson.annotations.SerializedName;

public class CreateEbsSessionResponse {
    @SerializedName("url")
    public String url;
    @SerializedName("state")
    public String state;
}
