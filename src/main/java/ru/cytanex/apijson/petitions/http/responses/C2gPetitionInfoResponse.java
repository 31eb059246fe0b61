/*
 * Gson target for a petition info reply: the top level holds type, state, signature and action
 * data, and the nested Fields class holds the petition's payment details. Each field is filled
 * from the JSON key in its SerializedName, so any key the reply leaves out stays null.
 */
package ru.cytanex.apijson.petitions.http.responses;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import ru.cytanex.apijson.petitions.http.dto.AvailableActions;
import ru.cytanex.apijson.petitions.http.dto.PetitionTypeInfo;

public class C2gPetitionInfoResponse {
    @SerializedName("typeInfo")
    public PetitionTypeInfo typeInfo;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("state")
    public String state;
    @SerializedName("stateInfo")
    public String stateInfo;
    @SerializedName("fields")
    public Fields fields;
    /**
     * The JSON key is signatures while the Java field is signature; each list entry is a flat map
     * of string keys to string values.
     */
    @SerializedName("signatures")
    public List<HashMap<String, String>> signature;
    @SerializedName("availableActions")
    public AvailableActions availableActions;

    /**
     * Payment details read from the fields object; dates such as billDate, validUntil and
     * discountEndTime stay raw strings, so any parsing of them happens elsewhere.
     */
    public static class Fields {
        @SerializedName("upno")
        public String upno;
        @SerializedName("purpose")
        public String purpose;
        @SerializedName("currency")
        public String currency;
        @SerializedName("payeeAccount")
        public String payeeAccount;
        @SerializedName("payeeBankBic")
        public String payeeBankBic;
        @SerializedName("payeeName")
        public String payeeName;
        @SerializedName("kbk")
        public String kbk;
        @SerializedName("okato")
        public String okato;
        @SerializedName("uin")
        public String uin;
        /**
         * Amounts are BigDecimal so decimal values from the JSON are kept exactly rather than
         * rounded through a double.
         */
        @SerializedName("amount")
        public BigDecimal amount;
        @SerializedName("amountNoDiscount")
        public BigDecimal amountNoDiscount;
        @SerializedName("payeeInn")
        public String payeeInn;
        @SerializedName("payeeKpp")
        public String payeeKpp;
        /**
         * Boxed Long so a missing fineExternalId reads as null instead of zero.
         */
        @SerializedName("fineExternalId")
        public Long fineExternalId;
        @SerializedName("factPayerName")
        public String factPayerName;
        @SerializedName("factPayerInn")
        public String factPayerInn;
        @SerializedName("factPayerKpp")
        public String factPayerKpp;
        @SerializedName("treasuryAccount")
        public String treasuryAccount;
        @SerializedName("tax107")
        public String tax107;
        @SerializedName("taxDocumentDate")
        public String taxDocumentDate;
        @SerializedName("taxDocumentNumber")
        public String taxDocumentNumber;
        @SerializedName("taxStatus")
        public String taxStatus;
        @SerializedName("taxReasonCode")
        public String taxReasonCode;
        @SerializedName("billDate")
        public String billDate;
        @SerializedName("validUntil")
        public String validUntil;
        @SerializedName("discountEndTime")
        public String discountEndTime;
        @SerializedName("legalActInformation")
        public String legalActInformation;
    }
}
