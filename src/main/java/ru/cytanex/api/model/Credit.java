/*
 * Amount and currency, an account element, a card element and optional rate info.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Credit implements Serializable {
    /**
     * Boxed, so an absent amount stays null.
     */
    @Attribute(name = "amount", required = false)
    public Double amount;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Element(name = "account", required = false)
    public Account account;

    @Element(name = "card", required = false)
    public Card card;

    @Element(name = "rate_info", required = false)
    public RateInfo rateInfo;
}
