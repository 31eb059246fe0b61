/*
 * Request body for an async function call: its string parameters, sent in list order.
 */
package ru.cytanex.apijson.asyncfunc.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AsyncFuncRequest {
    @SerializedName("parameters")
    public List<String> parameters;
}
