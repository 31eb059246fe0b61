/*
 * Carries what Gson reads for one petition type: text fields, several account lists, string-keyed
 * lookup tables, Boolean flags and a list of pages.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class PetitionTypeInfo {

    @SerializedName("description")
    public String description;

    @SerializedName("datestart")
    public String datestart;

    /**
     * Each account is a free-form map, so this class fixes none of its keys, and its values come
     * back as whatever Gson makes of the JSON, such as nested maps, lists, strings or numbers.
     */
    @SerializedName("payerAccounts")
    public List<LinkedHashMap<String, Object>> payerAccounts;

    @SerializedName("outcomeAccounts")
    public List<LinkedHashMap<String, Object>> outcomeAccounts;

    @SerializedName("incomeAccounts")
    public List<LinkedHashMap<String, Object>> incomeAccounts;

    @SerializedName("accbrief")
    public List<String> accbrief;

    @SerializedName("acckom")
    public List<String> acckom;

    @SerializedName("sbpSettingsAccounts")
    public List<LinkedHashMap<String, Object>> sbpSettingsAccounts;

    @SerializedName("sbpSettingsPullAccounts")
    public List<LinkedHashMap<String, Object>> sbpSettingsPullAccounts;

    /**
     * Boxed Booleans stay null when the key is absent, so callers face three distinct cases: null,
     * false and true.
     */
    @SerializedName("onlyCardAccounts")
    public Boolean onlyCardAccounts;

    @SerializedName("downloadFields")
    public Boolean downloadFields;

    @SerializedName("countrySubDivisionCodes")
    public LinkedHashMap<String, String> countrySubDivisionCodes;

    @SerializedName("countryCodes")
    public LinkedHashMap<String, String> countryCodes;

    @SerializedName("alreadyLoadFields")
    public Boolean alreadyLoadFields;

    @SerializedName("customerFullName")
    public String customerFullName;

    @SerializedName("language")
    public List<String> language;

    @SerializedName("pages")
    public List<PetitionInfoPage> pages;

    @SerializedName("statementType")
    public LinkedHashMap<String, String> statementType;

}
