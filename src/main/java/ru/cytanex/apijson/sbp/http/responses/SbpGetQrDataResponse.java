/*
 * Gson target for SBP QR data, mapping each JSON key in its SerializedName onto a public field. It
 * implements Serializable, so an instance can go through Java serialization.
 */
package ru.cytanex.apijson.sbp.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.cytanex.apijson.sbp.dto.PaymentMethodData;

public class SbpGetQrDataResponse implements Serializable {

    @SerializedName("responseId")
    public String responseId;
    @SerializedName("qrcType")
    public String qrcType;
    @SerializedName("memberId")
    public String memberId;
    @SerializedName("payeeName")
    public String payeeName;
    @SerializedName("merchantAddress")
    public String merchantAddress;
    @SerializedName("mcc")
    public String mcc;
    @SerializedName("paymentPurpose")
    public String paymentPurpose;
    @SerializedName("qrcId")
    public String qrcId;
    @SerializedName("legalName")
    public String legalName;
    @SerializedName("legalEntityId")
    public String legalEntityId;
    @SerializedName("crc")
    public String crc;
    @SerializedName("payerIdValue")
    public String payerIdValue;
    @SerializedName("currency")
    public String currency;
    @SerializedName("memberBic")
    public String memberBic;
    @SerializedName("subscriptionPurpose")
    public String subscriptionPurpose;
    @SerializedName("subscriptionServiceId")
    public String subscriptionServiceId;
    @SerializedName("subscriptionServiceName")
    public String subscriptionServiceName;
    @SerializedName("redirectUrl")
    public String redirectUrl;
    /**
     * Primitive boolean, so a reply without hasOperation reads as false rather than null.
     */
    @SerializedName("hasOperation")
    public boolean hasOperation;
    /**
     * Stays null, not an empty list, when the reply has no paymentMethodData key.
     */
    @SerializedName("paymentMethodData")
    public List<PaymentMethodData> paymentMethodData;
    /**
     * Boxed Double, so a missing amount stays null; note that a double cannot hold every decimal
     * amount exactly.
     */
    @SerializedName("amount")
    public Double amount;

}
