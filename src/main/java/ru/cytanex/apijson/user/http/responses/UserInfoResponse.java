/*
 * Gson-mapped answer that carries the current login string.
 */
package ru.cytanex.apijson.user.http.responses;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {
    @SerializedName("currentLogin")
    public String currentLogin;
}
