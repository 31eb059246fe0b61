/*
 * A deposit with names, account, contract data, currency, balance, rate, dates, term, minimum
 * balance, product code and state, plus payment and prolongation flags. Dates and the term stay as
 * server text. Every boolean flag reads as false when its attribute is missing.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Deposit implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "custom_name", required = false)
    public String customName;

    @Attribute(name = "account", required = false)
    public String account;

    @Attribute(name = "bank_system_id", required = false)
    public String bankSystemId;

    @Attribute(name = "contract_number", required = false)
    public String contractNumber;

    @Attribute(name = "currency", required = false)
    public String currency;

    /**
     * The boxed amounts and rate keep an unsent value as null, apart from a real zero.
     */
    @Attribute(name = "balance", required = false)
    public Double balance;

    @Attribute(name = "rate", required = false)
    public Double rate;

    @Attribute(name = "end_date", required = false)
    public String endDate;

    @Attribute(name = "contract_date", required = false)
    public String contractDate;

    /** The term as the bank words it. */
    @Attribute(name = "duration", required = false)
    public String duration;

    @Attribute(name = "min_balance", required = false)
    public Double minBalance;

    @Attribute(name = "product_code", required = false)
    public String productCode;

    @Attribute(name = "state_description", required = false)
    public String stateDescription;

    /**
     * Both payment flags are primitive, so a deposit sent without them reads false for incoming
     * and outgoing payments alike.
     */
    @Attribute(name = "allow_in_payments", required = false)
    public boolean allowInPayments;

    @Attribute(name = "allow_out_payments", required = false)
    public boolean allowOutPayments;

    /** A deposit kept outside the online system; its outgoing-payments flag is offlineAllowOutPayments. */
    @Attribute(name = "offline", required = false)
    public boolean offline;

    @Attribute(name = "offline_allow_out_payments", required = false)
    public boolean offlineAllowOutPayments;

    /**
     * A missing attribute reads as false.
     */
    @Attribute(name = "auto_prolongation", required = false)
    public boolean autoProlongation;
}
