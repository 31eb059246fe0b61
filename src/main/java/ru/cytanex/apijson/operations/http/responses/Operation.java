/*
 * Holds one operation as read from a JSON response through Gson, which fills each public field
 * from the key named in its @SerializedName annotation. The outer class keeps flat payer, payee,
 * tax, fee, scheduling, permission and SBP fields. Three nested static classes describe the items
 * of its lists: attachments, payment-type form fields and fee breakdowns. There are no methods, so
 * nothing checks or links the fields; callers read them directly and must handle absent keys
 * themselves.
 */
package ru.cytanex.apijson.operations.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import ru.cytanex.apijson.petitions.http.dto.AvailableActions;
import ru.cytanex.apijson.petitions.http.dto.Signature;

/**
 * When a key is missing, boxed fields such as paymentTypeId stay null. Primitive fields such as
 * id, canSign or unread keep 0 or false, so an absent flag cannot be told apart from an explicit
 * false.
 */
public class Operation implements Serializable {
    /**
     * Because the class is static, Gson can build each list element without an enclosing
     * Operation. Implementing Serializable lets Java serialization of an Operation write its
     * attachment elements without failing.
     */
    public static class Attachment implements Serializable {
        @SerializedName("name")
        public String name;

        /**
         * id and size are boxed Long, so either is null when the response omits it, and callers
         * must check before unboxing.
         */
        @SerializedName("id")
        public Long id;

        @SerializedName("size")
        public Long size;

        @SerializedName("uid")
        public String uid;
    }

    /**
     * Describes one form field of the operation's payment type. All text values are kept exactly
     * as sent; nothing here converts value according to type or controlType.
     */
    public static class PaymentTypeField implements Serializable {
        @SerializedName("value")
        public String value;

        @SerializedName("name")
        public String name;

        @SerializedName("label")
        public String label;

        @SerializedName("type")
        public String type;

        @SerializedName("fieldPrefix")
        public String fieldPrefix;

        /**
         * Typed as Object, so Gson picks the Java type from the JSON value itself: a String, a
         * Double for any number, a Boolean, a list for an array or a map for an object. Callers
         * must test the runtime type before casting.
         */
        @SerializedName("from")
        public Object from;

        /**
         * A primitive, so a response without this key yields false rather than null.
         */
        @SerializedName("isComboValuesList")
        public boolean isComboValuesList;

        @SerializedName("controlType")
        public String controlType;
    }

    /**
     * One element of feeInfos. Amount is a BigDecimal, so decimal values keep their exact digits
     * instead of passing through binary floating point.
     */
    public static class FeeInfo implements Serializable {
        @SerializedName("description")
        public String description;

        @SerializedName("currency")
        public String currency;

        @SerializedName("documentId")
        public Long documentId;

        @SerializedName("amount")
        public BigDecimal amount;

        @SerializedName("type")
        public String type;

        /**
         * A boxed Boolean, so it has three states: true, false, and null when the key is absent.
         */
        @SerializedName("base")
        public Boolean base;

        @SerializedName("error")
        public String error;
    }

    /**
     * Gson leaves this list null, not empty, when the key is missing, so iterate it only after a
     * null check.
     */
    @SerializedName("signatures")
    public List<Signature> signatures;

    /**
     * A primitive long, so a response without an id yields 0.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("state")
    public String state;

    @SerializedName("originSystem")
    public String originSystem;

    /**
     * Held as BigDecimal, like feeAmount, creditAmount and restAmount, unlike ndsPercent (Double)
     * and sbpDataAmount (Long); mixing them in arithmetic needs explicit conversion.
     */
    @SerializedName("amount")
    public BigDecimal amount;

    @SerializedName("paymentTypeId")
    public Long paymentTypeId;

    @SerializedName("signDate")
    public String signDate;

    @SerializedName("payerName")
    public String payerName;

    @SerializedName("payerInn")
    public String payerInn;

    @SerializedName("payerKpp")
    public String payerKpp;

    @SerializedName("payerAccount")
    public String payerAccount;

    @SerializedName("payerBankName")
    public String payerBankName;

    @SerializedName("payerBankBic")
    public String payerBankBic;

    @SerializedName("payeeName")
    public String payeeName;

    @SerializedName("payeeInn")
    public String payeeInn;

    @SerializedName("payeeKpp")
    public String payeeKpp;

    @SerializedName("payeeAccount")
    public String payeeAccount;

    @SerializedName("payeeBankName")
    public String payeeBankName;

    @SerializedName("payeeBankBic")
    public String payeeBankBic;

    /**
     * Card numbers and their masked forms are separate string keys. Each is stored as sent, with
     * no masking or formatting applied here.
     */
    @SerializedName("payerCard")
    public String payerCard;

    @SerializedName("payerCardMaskedPan")
    public String payerCardMaskedPan;

    @SerializedName("payerBankAccount")
    public String payerBankAccount;

    @SerializedName("payeeCard")
    public String payeeCard;

    @SerializedName("payeeCardPan")
    public String payeeCardPan;

    @SerializedName("payeeCardMaskedPan")
    public String payeeCardMaskedPan;

    @SerializedName("payeeBankAccount")
    public String payeeBankAccount;

    @SerializedName("payeeBankSwift")
    public String payeeBankSwift;

    @SerializedName("payeePhone")
    public String payeePhone;

    @SerializedName("payeeType")
    public String payeeType;

    @SerializedName("purpose")
    public String purpose;

    @SerializedName("transactionId")
    public String transactionId;

    @SerializedName("type")
    public String type;

    @SerializedName("attachments")
    public List<Attachment> attachments;

    @SerializedName("paymentTypeFields")
    public List<PaymentTypeField> paymentTypeFields;

    @SerializedName("availableActions")
    public AvailableActions availableActions;

    @SerializedName("date")
    public String date;

    @SerializedName("dateCreated")
    public String dateCreated;

    @SerializedName("dateUpdated")
    public String dateUpdated;

    /**
     * taxUin and tax101 to tax110 are plain strings, so leading zeros and non-numeric values pass
     * through unchanged.
     */
    @SerializedName("taxUin")
    public String taxUin;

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

    @SerializedName("tax110")
    public String tax110;

    @SerializedName("sessionId")
    public String sessionId;

    /**
     * A boxed Integer that stays null when the key is absent. Check it before unboxing in a
     * comparison or count.
     */
    @SerializedName("scheduleCount")
    public Integer scheduleCount;

    @SerializedName("scheduleDate")
    public String scheduleDate;

    @SerializedName("priority")
    public String priority;

    @SerializedName("ndsType")
    public String ndsType;

    /**
     * A Double, so multiplying it with the BigDecimal amount means converting one side first and
     * accepting floating-point rounding.
     */
    @SerializedName("ndsPercent")
    public Double ndsPercent;

    @SerializedName("payoutCode")
    public String payoutCode;

    @SerializedName("number")
    public String number;

    @SerializedName("currency")
    public String currency;

    @SerializedName("feeAmount")
    public BigDecimal feeAmount;

    @SerializedName("feeCurrency")
    public String feeCurrency;

    @SerializedName("contractNumber")
    public String contractNumber;

    @SerializedName("upno")
    public String upno;

    @SerializedName("stateInfo")
    public String stateInfo;

    /**
     * feePayment and isFee are read from two separate keys. Both default to false, and nothing
     * here keeps them consistent with feeAmount or feeInfos.
     */
    @SerializedName("feePayment")
    public boolean feePayment;

    @SerializedName("isFee")
    public boolean isFee;

    @SerializedName("feeAmountExt")
    public BigDecimal feeAmountExt;

    /**
     * Like the other lists, this stays null when the key is missing.
     */
    @SerializedName("feeInfos")
    public List<FeeInfo> feeInfos;

    @SerializedName("counterparty")
    public String counterparty;

    @SerializedName("linkedId")
    public String linkedId;

    @SerializedName("rateInfo")
    public String rateInfo;

    @SerializedName("customRate")
    public String customRate;

    @SerializedName("operationType")
    public String operationType;

    @SerializedName("operationTypeCode")
    public String operationTypeCode;

    @SerializedName("incomeKind")
    public String incomeKind;

    @SerializedName("scale")
    public String scale;

    @SerializedName("forSelfEmployed")
    public boolean forSelfEmployed;

    @SerializedName("isThirdPerson")
    public boolean isThirdPerson;

    @SerializedName("creditAmount")
    public BigDecimal creditAmount;

    @SerializedName("creditCurrency")
    public String creditCurrency;

    @SerializedName("restAmount")
    public BigDecimal restAmount;

    @SerializedName("bankSystemId")
    public String bankSystemId;

    /**
     * These permission flags are primitives, so a response that omits one reads as false and the
     * action appears unavailable.
     */
    @SerializedName("canSign")
    public boolean canSign;

    @SerializedName("canCreateCurrTxInfo")
    public boolean canCreateCurrTxInfo;

    @SerializedName("canClone")
    public boolean canClone;

    @SerializedName("canUseAttachmentsInPayment")
    public boolean canUseAttachmentsInPayment;

    /**
     * The zhkkh group is entirely strings except zhkkhCommunalPayment, which is a primitive
     * boolean defaulting to false.
     */
    @SerializedName("zhkkhType")
    public String zhkkhType;

    @SerializedName("zhkkhCommunalPayment")
    public boolean zhkkhCommunalPayment;

    @SerializedName("zhkkhFiasCode")
    public String zhkkhFiasCode;

    @SerializedName("zhkkhWhoPayee")
    public String zhkkhWhoPayee;

    @SerializedName("zhkkhPersonalAccount")
    public String zhkkhPersonalAccount;

    @SerializedName("zhkkhSinglePersonalAcc")
    public String zhkkhSinglePersonalAcc;

    @SerializedName("zhkkhIdentifierType")
    public String zhkkhIdentifierType;

    @SerializedName("zhkkhPayPeriod")
    public String zhkkhPayPeriod;

    @SerializedName("zhkkhPerfDocNumber")
    public String zhkkhPerfDocNumber;

    @SerializedName("zhkkhConsumerPlacement")
    public String zhkkhConsumerPlacement;

    @SerializedName("zhkkhConsumerApartment")
    public String zhkkhConsumerApartment;

    @SerializedName("zhkkhDocumentId")
    public String zhkkhDocumentId;

    @SerializedName("zhkkhConsumerInn")
    public String zhkkhConsumerInn;

    @SerializedName("zhkkhConsumerName")
    public String zhkkhConsumerName;

    @SerializedName("zhkkhConsumerSName")
    public String zhkkhConsumerSName;

    @SerializedName("zhkkhConsumerMName")
    public String zhkkhConsumerMName;

    /**
     * The sbp group is entirely strings except sbpDataAmount, a Long that holds no fractional
     * part, unlike the BigDecimal amounts above.
     */
    @SerializedName("sbpType")
    public String sbpType;

    @SerializedName("sbpC2gFactPayerInn")
    public String sbpC2gFactPayerInn;

    @SerializedName("sbpC2gFactPayerKpp")
    public String sbpC2gFactPayerKpp;

    @SerializedName("sbpC2gFactPayerName")
    public String sbpC2gFactPayerName;

    @SerializedName("sbpDataTypeId")
    public String sbpDataTypeId;

    @SerializedName("sbpDataType")
    public String sbpDataType;

    @SerializedName("sbpDataMerchantName")
    public String sbpDataMerchantName;

    @SerializedName("sbpDataMerchantId")
    public String sbpDataMerchantId;

    @SerializedName("sbpDataRefOperationId")
    public String sbpDataRefOperationId;

    @SerializedName("sbpDataCounterpartyName")
    public String sbpDataCounterpartyName;

    @SerializedName("sbpDataCounterpartyBankName")
    public String sbpDataCounterpartyBankName;

    @SerializedName("sbpDataAmount")
    public Long sbpDataAmount;

    @SerializedName("sbpDataOperationStatus")
    public String sbpDataOperationStatus;

    @SerializedName("sbpDataTypeValue")
    public String sbpDataTypeValue;

    @SerializedName("sbpDataMessage")
    public String sbpDataMessage;

    @SerializedName("sbpDataCurrency")
    public String sbpDataCurrency;

    @SerializedName("sbpDataOperationId")
    public String sbpDataOperationId;

    @SerializedName("sbpDataCounterpartyBankSbpId")
    public String sbpDataCounterpartyBankSbpId;

    @SerializedName("replyType")
    public String replyType;

    @SerializedName("sbpRefundScenario")
    public String sbpRefundScenario;

    @SerializedName("legalActInformation")
    public String legalActInformation;

    @SerializedName("unread")
    public boolean unread;

    @SerializedName("acknowledgeByCustomer")
    public boolean acknowledgeByCustomer;

    @SerializedName("actualPayeeName")
    public String actualPayeeName;

    @SerializedName("paymentOperationType")
    public String paymentOperationType;

    @SerializedName("paymentKind")
    public String paymentKind;

    @SerializedName("chargeDate")
    public String chargeDate;

    /**
     * Unlike every other top-level flag, afSuspend is a boxed Boolean, so null marks a missing
     * key; guard it before unboxing in a condition.
     */
    @SerializedName("afSuspend")
    public Boolean afSuspend;

    @SerializedName("fraudStatus")
    public String fraudStatus;

    /**
     * Defaults to false when the key is absent, as with the other primitive flags.
     */
    @SerializedName("fromGisGmp")
    public boolean fromGisGmp;

}
