/*
 * Gson-mapped, Serializable bank entry holding a bank id and a bank name as strings.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SbpBankInfo implements Serializable {
    @SerializedName("bankId")
    public String bankId;
    @SerializedName("bankName")
    public String bankName;
}
