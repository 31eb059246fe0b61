/*
 * A card with its identity, display names, numbers, state, validity, flags, a balance element and
 * a list of accounts. getMainAccount picks from that list the account whose number matches the
 * mainAccount attribute.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Card implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "custom_name", required = false)
    public String customName;

    @Attribute(name = "pan", required = false)
    public String pan;

    @Attribute(name = "masked_pan", required = false)
    public String maskedPan;

    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "state", required = false)
    public String state;

    @Attribute(name = "state_description", required = false)
    public String stateDescription;

    @Attribute(name = "valid_thru", required = false)
    public String validThru;

    /**
     * The primitive flags read as false when their attribute is missing.
     */
    @Attribute(name = "foreign_card", required = false)
    public boolean foreignCard;

    @Attribute(name = "is_eck", required = false)
    public boolean isEck;

    /**
     * Holds an account number, which getMainAccount matches against the numbers in accounts.
     */
    @Attribute(name = "main_account", required = false)
    public String mainAccount;

    /** "debit" or "credit". */
    @Attribute(name = "kind", required = false)
    public String kind;

    @Attribute(name = "holder", required = false)
    public String holder;

    /** "rw" when the customer may manage the card, "r" when it is only shown. */
    @Attribute(name = "access_mode", required = false)
    public String accessMode;

    @Element(name = "balance", required = false)
    public Balance balance;

    @ElementList(name = "accounts", entry = "account", required = false)
    public List<Account> accounts;

    /**
     * Amount and currency of the card balance; the amount is boxed, so it stays null when not
     * sent.
     */
    @Root
    public static class Balance implements Serializable {
        @Attribute(name = "amount", required = false)
        public Double amount;

        @Attribute(name = "currency", required = false)
        public String currency;
    }

    public Card() {}

    public Card(String id) {
        this.id = id;
    }

    /**
     * The card's account whose number is mainAccount; the first account when mainAccount names none
     * of them, null when the card has no accounts.
     */
    public Account getMainAccount() {
        // There is no account to choose from, whether the list is missing or empty.
        if (accounts == null || accounts.isEmpty()) {
            return null;
        }
        // Entries that are null or have no number are passed over. A null mainAccount matches none
        // of them, since equals is called on the entry's number.
        for (Account account : accounts) {
            if (account != null && account.number != null && account.number.equals(mainAccount)) {
                return account;
            }
        }
        // Fallback when nothing matches. For example, with accounts 111 and 222 and mainAccount
        // 333, no number matches, so the 111 entry is returned.
        return accounts.get(0);
    }
}
