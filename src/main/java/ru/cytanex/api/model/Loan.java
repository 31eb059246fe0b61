/*
 * A loan as read from one XML element: identifiers, contract data, amounts and an optional nested
 * partial payment. Dates stay as the server's text and are not parsed. Amounts and the rate are
 * Double, so any missing attribute reads as null and callers must check before unboxing.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Loan implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "account", required = false)
    public String account;

    @Attribute(name = "bank_system_id", required = false)
    public String bankSystemId;

    @Attribute(name = "contract_number", required = false)
    public String contractNumber;

    /**
     * Kept as text, like end_date and the partial payment dates.
     */
    @Attribute(name = "contract_date", required = false)
    public String contractDate;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Attribute(name = "type_repayment", required = false)
    public String typeRepayment;

    /**
     * Null when absent; unboxing it straight into a double would throw NullPointerException.
     */
    @Attribute(name = "rate", required = false)
    public Double rate;

    @Attribute(name = "rest_amount", required = false)
    public Double restAmount;

    @Attribute(name = "early_payment", required = false)
    public Double earlyPayment;

    @Attribute(name = "state", required = false)
    public String state;

    @Attribute(name = "end_date", required = false)
    public String endDate;

    @Attribute(name = "available_loan_amount", required = false)
    public Double availableLoanAmount;

    /**
     * Present only when the XML has a partial_payment child; otherwise null.
     */
    @Element(name = "partial_payment", required = false)
    public PartialPayment partialPayment;

    /**
     * A partial payment's amount, currency and two dates, each an optional attribute; the dates
     * stay as text.
     */
    @Root
    public static class PartialPayment implements Serializable {
        @Attribute(name = "amount", required = false)
        public Double amount;

        @Attribute(name = "start_date", required = false)
        public String startDate;

        @Attribute(name = "date", required = false)
        public String date;

        @Attribute(name = "currency", required = false)
        public String currency;
    }
}
