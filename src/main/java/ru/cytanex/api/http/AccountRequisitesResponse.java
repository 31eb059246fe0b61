/*
 * Holds an account's requisites as read from XML: ten optional string attributes on the root
 * element, plus an optional nested tariff_plan element whose name attribute is read into
 * TariffPlan. Any attribute the XML lacks leaves its field null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AccountRequisitesResponse implements Serializable {
    @Attribute(name = "customer_name", required = false)
    public String customerName;

    @Attribute(name = "account_name", required = false)
    public String accountName;

    @Attribute(name = "bank", required = false)
    public String bank;

    @Attribute(name = "inn", required = false)
    public String inn;

    @Attribute(name = "bic", required = false)
    public String bic;

    @Attribute(name = "kpp", required = false)
    public String kpp;

    @Attribute(name = "customer_address", required = false)
    public String customerAddress;

    @Attribute(name = "settlement_account", required = false)
    public String settlementAccount;

    @Attribute(name = "corr_account", required = false)
    public String corrAccount;

    @Attribute(name = "okpo", required = false)
    public String okpo;

    /**
     * Null when the XML has no tariff_plan child, so callers must check it before reading name.
     */
    @Element(name = "tariff_plan", required = false)
    public TariffPlan tariffPlan;

    @Root
    public static class TariffPlan implements Serializable {
        @Attribute(name = "name", required = false)
        public String name;
    }
}
