/*
 * Answer of an async function call as Gson reads it; any absent key leaves its string null.
 */
package ru.cytanex.apijson.asyncfunc.http.responses;

import com.google.gson.annotations.SerializedName;

public class AsyncFuncResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("errors")
    public String errors;
    @SerializedName("invalidDateError")
    public String invalidDateError;
}
