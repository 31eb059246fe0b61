/*
 * The paying side of a payment: a name, tax identifiers and an account or card element, all
 * optional.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Payer implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "inn", required = false)
    public String inn;

    @Attribute(name = "kpp", required = false)
    public String kpp;

    @Element(name = "account", required = false)
    public Account account;

    @Element(name = "card", required = false)
    public Card card;

    public Payer() {}

    /**
     * Builds a payer from an account alone; the card constructor below does the same for a card,
     * and each leaves the other null.
     */
    public Payer(Account account) {
        this.account = account;
    }

    public Payer(Card card) {
        this.card = card;
    }
}
