/*
 * Earlier values for each settings field, each a list of strings. Registration numbers come under
 * the singular key registrationNumber, not registrationNumbers as in the settings bodies; an
 * absent key leaves its list null.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GisgmpHistoryResponse implements Serializable {
    @SerializedName("uinTax")
    public List<String> uinTax;
    @SerializedName("uinRoadRules")
    public List<String> uinRoadRules;
    @SerializedName("inn")
    public List<String> inn;
    @SerializedName("driverLicense")
    public List<String> driverLicense;
    @SerializedName("registrationNumber")
    public List<String> registrationNumber;
    @SerializedName("snils")
    public List<String> snils;
}
