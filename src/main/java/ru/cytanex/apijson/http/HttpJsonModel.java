package ru.cytanex.apijson.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the "errors" array of a JSON error answer.
 */
public class HttpJsonModel implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("field")
    public String field;
    @SerializedName("message")
    public String message;
}
