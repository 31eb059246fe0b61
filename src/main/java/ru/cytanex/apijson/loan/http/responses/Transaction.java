/*
 * One statement row: its date text, operation info and four amounts, for debt issued, percent
 * accrued, percent repaid and debt repaid. Each amount is a boxed Double, so an absent key gives
 * null rather than zero.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {
    @SerializedName("transactionDate")
    public String transactionDate;
    @SerializedName("operationInfo")
    public String operationInfo;
    @SerializedName("debtIssued")
    public Double debtIssued;
    @SerializedName("percentAccrued")
    public Double percentAccrued;
    @SerializedName("percentRepaid")
    public Double percentRepaid;
    @SerializedName("debtRepaid")
    public Double debtRepaid;
}
