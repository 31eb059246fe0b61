/*
 * Body that saves settings: a list of registration numbers plus single strings for uinRoadRules,
 * driverLicense, uinTax, snils and inn.
 */
package ru.cytanex.apijson.gisgmp.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GisgmpSettingsSaveRequest {
    @SerializedName("registrationNumbers")
    public List<String> registrationNumbers;
    @SerializedName("uinRoadRules")
    public String uinRoadRules;
    @SerializedName("driverLicense")
    public String driverLicense;
    @SerializedName("uinTax")
    public String uinTax;
    @SerializedName("snils")
    public String snils;
    @SerializedName("inn")
    public String inn;

    /**
     * Keeps the given list itself, not a copy, so changes made to it before serializing show in
     * the body; null arguments leave their keys out under Gson defaults.
     */
    public GisgmpSettingsSaveRequest(List<String> registrationNumbers, String uinRoadRules, String driverLicense, String uinTax, String snils, String inn) {
        this.registrationNumbers = registrationNumbers;
        this.uinRoadRules = uinRoadRules;
        this.driverLicense = driverLicense;
        this.uinTax = uinTax;
        this.snils = snils;
        this.inn = inn;
    }
}
