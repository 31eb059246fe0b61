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

    @Attribute(name = "balance", required = false)
    public Double balance;

    @Attribute(name = "rate", required = false)
    public String rate;

    @Attribute(name = "end_date", required = false)
    public String endDate;
}
