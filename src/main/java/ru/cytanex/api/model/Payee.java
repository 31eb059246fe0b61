/*
 * The receiving side of a payment: names, tax identifiers, a phone number and a type code, plus an
 * account or a card element. Three constructors build an empty payee or one around an account or a
 * card. getTypeDescription turns a type code into Russian text.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Payee implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "actual_name", required = false)
    public String actualName;

    @Attribute(name = "inn", required = false)
    public String inn;

    @Attribute(name = "kpp", required = false)
    public String kpp;

    @Attribute(name = "phone", required = false)
    public String phone;

    @Attribute(name = "type", required = false)
    public String type;

    @Element(name = "account", required = false)
    public Account account;

    @Element(name = "card", required = false)
    public Card card;

    /**
     * These are compile-time constants, so getTypeDescription can use them as case labels.
     */
    public static final String TYPE_INDIVIDUAL = "individual";
    public static final String TYPE_ENTREPRENEUR = "entrepreneur";
    public static final String TYPE_LEGAL = "legal";

    public Payee() {}

    public Payee(Account account) {
        this.account = account;
    }

    public Payee(Card card) {
        this.card = card;
    }

    /**
     * Display text of a payee type code; a code without a text is shown as it is.
     */
    public static String getTypeDescription(String type) {
        // Needed because a switch on a null String throws NullPointerException.
        if (type == null) {
            return null;
        }
        switch (type) {
            case TYPE_INDIVIDUAL:
                return "Физическое лицо";
            case TYPE_ENTREPRENEUR:
                return "Индивидуальный предприниматель";
            case TYPE_LEGAL:
                return "Юридическое лицо";
            // Example: "legal" gives "Юридическое лицо", while an unknown "foreign" comes back as
            // "foreign".
            default:
                return type;
        }
    }
}
