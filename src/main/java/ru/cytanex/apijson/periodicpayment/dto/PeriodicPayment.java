/*
 * Periodic payment as Gson reads it: id, state and type, payer and payee details, amount and
 * currency, run count, interval and start date, purpose, the tax fields and extra name-value
 * fields. Numbers are boxed, so a missing key yields null rather than zero, and dates stay in the
 * server's string form.
 */
package ru.cytanex.apijson.periodicpayment.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PeriodicPayment implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("state")
    public String state;
    @SerializedName("type")
    public String type;
    @SerializedName("paymentType")
    public String paymentType;
    @SerializedName("payerAccount")
    public String payerAccount;
    @SerializedName("payerInn")
    public String payerInn;
    @SerializedName("payerKpp")
    public String payerKpp;
    /**
     * Double, so the amount is a binary float; sums of such values can show rounding.
     */
    @SerializedName("amount")
    public Double amount;
    @SerializedName("currency")
    public String currency;
    @SerializedName("payeeAccount")
    public String payeeAccount;
    @SerializedName("payeeBankBic")
    public String payeeBankBic;
    @SerializedName("payeeCardMaskedPan")
    public String payeeCardMaskedPan;
    @SerializedName("payeeInn")
    public String payeeInn;
    @SerializedName("payeeKpp")
    public String payeeKpp;
    @SerializedName("payeeName")
    public String payeeName;
    @SerializedName("actualPayeeName")
    public String actualPayeeName;
    @SerializedName("uin")
    public String uin;
    /**
     * Boxed count; null when absent, which differs from zero runs.
     */
    @SerializedName("runsCount")
    public Integer runsCount;
    @SerializedName("intervalType")
    public String intervalType;
    /**
     * Kept as the raw string sent; nothing here parses it.
     */
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("purpose")
    public String purpose;
    /**
     * tax101 to tax109 are each kept as the string sent under its own key.
     */
    @SerializedName("tax101")
    public String tax101;
    @SerializedName("tax104")
    public String tax104;
    @SerializedName("tax105")
    public String tax105;
    @SerializedName("tax106")
    public String tax106;
    @SerializedName("tax107")
    public String tax107;
    @SerializedName("tax108")
    public String tax108;
    @SerializedName("tax109")
    public String tax109;
    /**
     * Extra name and value pairs in JSON order; null if the key is absent.
     */
    @SerializedName("paymentTypeFields")
    public List<PaymentTypeField> paymentTypeFields;
}
