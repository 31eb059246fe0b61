/*
 * Fields shared by payments. The date, amount, currency, purpose, uin and type code are
 * attributes; payer, payee and tax info are elements.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AbstractPayment implements Serializable {
    /**
     * Kept as the text the server sends; nothing here parses it.
     */
    @Attribute(name = "date", required = false)
    public String date;

    /**
     * Boxed, so an absent amount is null rather than 0.
     */
    @Attribute(name = "amount", required = false)
    public Double amount;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Attribute(name = "purpose", required = false)
    public String purpose;

    @Attribute(name = "uin", required = false)
    public String uin;

    @Attribute(name = "type_code", required = false)
    public String typeCode;

    @Element(name = "payer", required = false)
    public Payer payer;

    @Element(name = "payee", required = false)
    public Payee payee;

    @Element(name = "tax_info", required = false)
    public TaxInfo taxInfo;
}
