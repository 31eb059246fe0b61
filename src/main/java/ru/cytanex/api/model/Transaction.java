/*
 * One transaction: amount, currency, time and description as text, card and phone details, and
 * optional nested mcc and counterparty elements.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Transaction implements Serializable {
    /**
     * Held as text, not as a number, so any arithmetic needs parsing first; a missing value is
     * null.
     */
    @Attribute(name = "amount", required = false)
    public String amount;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Attribute(name = "tx_time", required = false)
    public String txTime;

    @Attribute(name = "information", required = false)
    public String information;

    @Attribute(name = "tran_num", required = false)
    public String tranNum;

    @Attribute(name = "destination_pan", required = false)
    public String destinationPan;

    @Attribute(name = "phone_number", required = false)
    public String phoneNumber;

    @Element(name = "mcc", required = false)
    public Mcc mcc;

    /** The other side of an account transaction. */
    @Element(name = "counterparty", required = false)
    public Payee counterparty;

    /**
     * Holds only the group_id attribute of the mcc element.
     */
    @Root
    public static class Mcc implements Serializable {
        @Attribute(name = "group_id", required = false)
        public String groupId;
    }
}
