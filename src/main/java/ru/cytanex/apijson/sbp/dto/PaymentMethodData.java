/*
 * Gson-mapped, Serializable pair of a payment method type and its value, both strings.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodData implements Serializable {
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;
}
