/*
 * An account as the server describes it. It holds the number, name, type, currency, balances,
 * contract and branch data, payment permissions, its bank, the cards tied to it and the operations
 * allowed on it. Every attribute is optional, so a partial answer still reads: boxed fields stay
 * null when absent, while primitive flags fall back to false.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Account implements Serializable {
    @Attribute(name = "number", required = false)
    public String number;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "currency", required = false)
    public String currency;

    /**
     * The boxed balances keep an absent value as null, which stays distinct from a zero balance.
     */
    @Attribute(name = "balance", required = false)
    public Double balance;

    @Attribute(name = "available_balance", required = false)
    public Double availableBalance;

    @Attribute(name = "contract_number", required = false)
    public String contractNumber;

    @Attribute(name = "branch_id", required = false)
    public String branchId;

    @Attribute(name = "branch_bic", required = false)
    public String branchBic;

    /**
     * Boolean rather than boolean, so null (not sent) is kept apart from false; cardAccount below
     * has no such third state.
     */
    @Attribute(name = "allow_in_payments", required = false)
    public Boolean allowInPayments;

    @Attribute(name = "allow_out_payments", required = false)
    public Boolean allowOutPayments;

    @Attribute(name = "card_account", required = false)
    public boolean cardAccount;

    @Element(name = "bank", required = false)
    public Bank bank;

    /** The cards of a card account. */
    @ElementList(name = "cards", entry = "card", required = false)
    public List<Card> cards;

    @Element(name = "allowed_operations", required = false)
    public AllowedOperations allowedOperations;

    /**
     * Every flag is primitive, so any operation the server leaves out reads as false.
     */
    @Root
    public static class AllowedOperations implements Serializable {
        @Attribute(name = "payment", required = false)
        public boolean payment;

        @Attribute(name = "inpayment", required = false)
        public boolean inpayment;

        @Attribute(name = "self_payment", required = false)
        public boolean selfPayment;

        @Attribute(name = "self_conv_payment", required = false)
        public boolean selfConvPayment;

        @Attribute(name = "conv_in_payment", required = false)
        public boolean convInPayment;
    }

    public Account() {}

    /**
     * Builds an account known only by its number; every other field is unset and left out when
     * written.
     */
    public Account(String number) {
        this.number = number;
    }
}
