/*
 * A Payment with a converted amount, the currency of that amount and rate info added; simple-xml
 * also maps the annotated fields it inherits.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CurrencyExchangePayment extends Payment implements Serializable {
    @Attribute(name = "conv_amount", required = false)
    public Double convAmount;

    @Attribute(name = "conv_currency", required = false)
    public String convCurrency;

    @Element(name = "rate_info", required = false)
    public RateInfo rateInfo;
}
