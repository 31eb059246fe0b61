/*
 * One planned payment: date text, total amount and currency string.
 */
package ru.cytanex.apijson.loan.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoanPaymentPlanPayment implements Serializable {
    @SerializedName("date")
    public String date;
    /**
     * Boxed Double: null when absent, and a binary float rather than an exact decimal.
     */
    @SerializedName("totalAmount")
    public Double totalAmount;
    @SerializedName("currency")
    public String currency;
}
