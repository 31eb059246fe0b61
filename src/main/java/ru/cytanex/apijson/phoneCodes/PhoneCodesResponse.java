/*
 * Gson-mapped entry of phone dialling data for one country: its ISO code, name, dial code, list of
 * area codes and a priority.
 */
package ru.cytanex.apijson.phoneCodes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhoneCodesResponse {
    @SerializedName("iso2")
    public String iso2;
    @SerializedName("name")
    public String name;
    @SerializedName("dialCode")
    public String dialCode;
    @SerializedName("areaCodes")
    public List<String> areaCodes;
    /**
     * Boxed, so it stays null when the JSON leaves the priority out.
     */
    @SerializedName("priority")
    public Integer priority;
}
