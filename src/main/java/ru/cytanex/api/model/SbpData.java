/*
 * Holds the SBP details nested in a payment's sbp_data element. Its annotated fields map optional
 * attributes plus a paymentMethodData list, and the constants name SBP operation type codes.
 * Fields with no annotation carry values that code sets and that are never read from or written to
 * XML.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class SbpData implements Serializable
{
    /**
     * Operation type codes. Their case differs: the first group is lowercase with underscores, the
     * last group is uppercase with no separator, and C2C_SBP is just "sbp", so compare them
     * exactly as written.
     */
    public static final String C2B_SBP = "c2b_sbp";
    public static final String B2C_SBP = "b2c_sbp";
    public static final String SBP_C2G = "sbp_c2g";
    public static final String B2B_SBP = "b2b_sbp";
    public static final String C2C_SBP = "sbp";
    public static final String ME2ME = "sbp_me2me";
    public static final String C2BRFND = "C2BRFND";
    public static final String C2BCBRFND = "C2BCBRFND";
    public static final String B2COTHR = "B2COTHR";
    public static final String B2CCB = "B2CCB";
    public static final String C2BPL = "C2BPL";

    @Attribute(name="sbp_operation_id",required=false)
    public String sbpOperationId;

    @Attribute(name="sbp_operation_status",required=false)
    public String sbpOperationStatus;

    @Attribute(name="type_value",required=false)
    public String typeValue;

    @Attribute(name="type_id",required=false)
    public String typeId;

    @Attribute(name="counterparty_inn",required=false)
    public String counterpartyInn;

    @Attribute(name="counterparty_name",required=false)
    public String counterpartyName;

    @Attribute(name="counterparty_bank_sbp_id",required=false)
    public String counterpartyBankSbpId;

    @Attribute(name="sbp_ref_operation_id",required=false)
    public String sbpRefOperationId;

    @Attribute(name="sbp_type",required=false)
    public String sbpType;

    @Attribute(name="counterparty_bank_name",required=false)
    public String counterpartyBankName;

    @Attribute(name="message",required=false)
    public String message;

    @Attribute(name="upno",required=false)
    public String upno;

    /**
     * The XML attribute is named responce_id, while the field is respondeId. Matching is done by
     * the annotation name, so renaming the field does not change the XML.
     */
    @Attribute(name="responce_id",required=false)
    public String respondeId;

    @Attribute(name="factPayerInn",required=false)
    public String factPayerInn;

    @Attribute(name="factPayerKpp",required=false)
    public String factPayerKpp;

    @Attribute(name="factPayerName",required=false)
    public String factPayerName;

    @Attribute(name="merchant_id",required=false)
    public String merchantId;

    @Attribute(name="scenario",required=false)
    public String scenario;

    @Attribute(name="member_id",required=false)
    public String memberId;

    @Attribute(name="member_bic",required=false)
    public String memberBic;

    @Attribute(name="initUrl",required=false)
    public String initUrl;

    /**
     * Read as a list of PaymentMethodData entries under a paymentMethodData wrapper; it stays null
     * when the wrapper is missing.
     */
    @ElementList(name="paymentMethodData",required=false)
    public List<PaymentMethodData> paymentMethodData;

    @Attribute(name="legalActInformation",required=false)
    public String legalActInformation;

    @Attribute(name="merchant_name",required=false)
    public String merchantName;

    @Attribute(name="refundScenario",required=false)
    public String refundScenario;

    @Attribute(name="merchant_address",required=false)
    public String merchantAddress;

    @Attribute(name="mcc",required=false)
    public String mcc;

    /**
     * This field and the ones below it have no annotation, so XML parsing leaves them at their
     * defaults: false for hasOperation and null for the strings.
     */
    public boolean hasOperation;

    public String redirectUrl;

    public String subscriptionServiceId;
    public String subscriptionServiceName;
    public String subscriptionPurpose;
    public String legalEntityId;
    public String payerIdValue;
}
