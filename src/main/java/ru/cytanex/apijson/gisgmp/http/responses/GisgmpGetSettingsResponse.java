/*
 * Settings as Gson reads them: registration numbers, driverLicense, snils and inn; unlike
 * GisgmpSettingsSaveRequest it holds no uinRoadRules or uinTax.
 */
package ru.cytanex.apijson.gisgmp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GisgmpGetSettingsResponse implements Serializable {
    @SerializedName("registrationNumbers")
    public List<String> registrationNumbers;
    @SerializedName("driverLicense")
    public String driverLicense;
    @SerializedName("snils")
    public String snils;
    @SerializedName("inn")
    public String inn;
}
