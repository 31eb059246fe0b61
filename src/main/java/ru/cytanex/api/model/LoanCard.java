/*
 * A card tied to a loan: the card's identity and state as attributes, plus a nested loan element
 * with the limits and amounts of the credit behind it. Its nested Loan is a separate, smaller
 * class from the top-level Loan model, and it holds credit and rest limits that the top-level
 * class lacks.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class LoanCard implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    /**
     * Both the full and the masked number are optional, so either may be null.
     */
    @Attribute(name = "pan", required = false)
    public String pan;

    @Attribute(name = "masked_pan", required = false)
    public String maskedPan;

    @Attribute(name = "state", required = false)
    public String state;

    @Attribute(name = "state_description", required = false)
    public String stateDescription;

    @Attribute(name = "valid_thru", required = false)
    public String validThru;

    /**
     * Inside this class the name Loan means the nested class below, not ru.cytanex.api.model.Loan,
     * because the member class shadows the package one.
     */
    @Element(name = "loan", required = false)
    public Loan loan;

    @Root
    public static class Loan implements Serializable {
        @Attribute(name = "name", required = false)
        public String name;

        @Attribute(name = "contract_number", required = false)
        public String contractNumber;

        @Attribute(name = "currency", required = false)
        public String currency;

        @Attribute(name = "state", required = false)
        public String state;

        @Attribute(name = "open_date", required = false)
        public String openDate;

        @Attribute(name = "end_date", required = false)
        public String endDate;

        @Attribute(name = "partial_date_payment", required = false)
        public String partialDatePayment;

        /**
         * This amount is a Double, while partial_date_payment holds its date as text.
         */
        @Attribute(name = "partial_payment", required = false)
        public Double partialPayment;

        /**
         * Like every numeric attribute here, it is null when missing.
         */
        @Attribute(name = "rest_limit", required = false)
        public Double restLimit;

        @Attribute(name = "credit_limit", required = false)
        public Double creditLimit;

        @Attribute(name = "rest_amount", required = false)
        public Double restAmount;

        @Attribute(name = "early_payment", required = false)
        public Double earlyPayment;
    }
}
