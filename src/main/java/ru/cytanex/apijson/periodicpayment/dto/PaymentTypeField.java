/*
 * Name and value string pair, one entry of a periodic payment's paymentTypeFields.
 */
package ru.cytanex.apijson.periodicpayment.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentTypeField implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
}
