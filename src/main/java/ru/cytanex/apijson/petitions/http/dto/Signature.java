/*
 * One signature: its type, its time as raw text and its signer, all strings as sent.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Signature implements Serializable {
    @SerializedName("signType")
    public String signType;
    @SerializedName("signTime")
    public String signTime;
    @SerializedName("signer")
    public String signer;
}
