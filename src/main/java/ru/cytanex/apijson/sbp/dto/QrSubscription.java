/*
 * Gson-mapped, Serializable QR subscription record. It holds the subscription and QR ids, token,
 * redirect URL, purpose, currency, service, merchant and legal entity, payer identifier, account
 * number, maximum amount, an identical flag and a state. The state is read into the
 * QrSubscriptionState enum.
 */
package ru.cytanex.apijson.sbp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QrSubscription implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("qrcId")
    public String qrcId;
    @SerializedName("subscriptionToken")
    public String subscriptionToken;
    @SerializedName("redirectUrl")
    public String redirectUrl;
    @SerializedName("subscriptionPurpose")
    public String subscriptionPurpose;
    @SerializedName("currency")
    public String currency;
    @SerializedName("subscriptionServiceId")
    public String subscriptionServiceId;
    @SerializedName("subscriptionServiceName")
    public String subscriptionServiceName;
    @SerializedName("merchantName")
    public String merchantName;
    @SerializedName("legalName")
    public String legalName;
    @SerializedName("legalEntityId")
    public String legalEntityId;
    @SerializedName("payerIdValue")
    public String payerIdValue;
    @SerializedName("accountNumber")
    public String accountNumber;
    /**
     * The amount is kept as the server's string, so any numeric parsing is left to callers.
     */
    @SerializedName("maxAmount")
    public String maxAmount;
    /**
     * Boxed, so a missing identical flag reads as null rather than false.
     */
    @SerializedName("identical")
    public Boolean identical;
    /**
     * Gson maps a state string that matches no constant to null.
     */
    @SerializedName("state")
    public QrSubscriptionState state;
}
