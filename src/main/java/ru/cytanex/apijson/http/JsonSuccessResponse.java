package ru.cytanex.apijson.http;

import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of a JSON call that returns no data.
 */
public class JsonSuccessResponse {
    @SerializedName("success")
    public Boolean success;

    /**
     * An answer without a "success" key counts as successful: the server sent 2xx.
     */
    public boolean isSuccessful() {
        return success == null || success;
    }
}
