/*
 * Wraps an Account model as an Asset, so accounts can be listed, searched and used as payer or
 * payee next to cards and deposits. The two display strings are computed once in the constructor.
 * Every other accessor reads the model's fields on each call.
 */
package ru.fenrivex.physical.api.assets;

import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

@SuppressWarnings("WeakerAccess")
public class AccountAsset extends Asset<Account> {

    private final String displayShort;
    private final String display;

    public AccountAsset (Account model) {
        super (model);
        // Keeps the last four characters of the number behind a "** " prefix. Math.max guards
        // against numbers shorter than four, so "12" gives "** 12" instead of a negative substring
        // index.
        displayShort = "** " + model.number.substring (Math.max (0, model.number.length () - 4));
        display = Format.accountNumber (this.model);
    }

    @Override
    public Double balance () {
        return model.availableBalance;
    }

    @Override
    public String formattedBalance () {
        return Format.availableBalance (model);
    }

    @Override
    public String id () {
        return model.number;
    }

    @Override
    public Payer payer () {
        return new Payer (model);
    }

    @Override
    public Payee payee () {
        return new Payee (model);
    }

    @Override
    public String name () {
        return model.name;
    }

    @Override
    public boolean filter (String text) {
        // Matches case-insensitively on the account number or the name. A null field or null text
        // is never a match.
        return contains (model.number, text)
                || contains (model.name, text);
    }

    @Override
    public String display () {
        return display;
    }

    @Override
    public String displayShort () {
        return displayShort;
    }

    @Override
    public boolean allowIn () {
        return model.allowInPayments;
    }

    @Override
    public boolean allowOut () {
        return model.allowOutPayments;
    }

    /**
     * Returns the same value as id(), so the inherited is() matches only the account number.
     */
    @Override
    public String accountNumber () {
        return model.number;
    }

    /**
     * Uses instanceof rather than an exact class check, so a LocalAccountAsset and an AccountAsset
     * wrapping equal models compare equal. This agrees with hashCode, which also depends only on
     * the model.
     */
    @Override
    public boolean equals (final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AccountAsset)) {
            return false;
        }

        final AccountAsset that = (AccountAsset)other;

        return this.model.equals (that.model);
    }

    @Override
    public int hashCode () {
        return model.hashCode ();
    }

    @Override
    public String currency () {
        return model.currency;
    }

    public boolean isCardAccount () {
        return model.cardAccount;
    }

}
