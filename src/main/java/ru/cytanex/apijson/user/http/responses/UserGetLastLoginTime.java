/*
 * Gson-mapped answer that carries the previous last-login time and a time zone, both as strings.
 */
package ru.cytanex.apijson.user.http.responses;

import com.google.gson.annotations.SerializedName;

public class UserGetLastLoginTime {
    @SerializedName("prevLastLoginTime")
    public String prevLastLoginTime;
    /**
     * This comes with the time string, so callers can read that time in its zone.
     */
    @SerializedName("timeZone")
    public String timeZone;
}
