/*
 * Wraps a Deposit as an Asset identified by the number of its underlying account, which serves as
 * both id and account number. The contract number serves as both display strings. Payer and payee
 * are built from a new Account created from just that account number.
 */
package ru.fenrivex.physical.api.assets;

import android.text.TextUtils;

import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

@SuppressWarnings ("WeakerAccess")
public class DepositAsset extends Asset<Deposit> {

    private final String displayShort;
    private final String display;

    public DepositAsset (Deposit model) {
        super (model);
        // Both display strings are the contract number, so a deposit without one shows null in
        // each.
        displayShort = this.model.contractNumber;
        display      = displayShort;
    }

    public String endDate () {
        return model.endDate;
    }

    public Double rate () {
        return model.rate;
    }

    @Override
    public Double balance () {
        return model.balance;
    }

    @Override
    public String formattedBalance () {
        return Format.balance (model);
    }

    @Override
    public String id () {
        return model.account;
    }

    @Override
    public Payer payer () {
        // Builds a fresh Account from the deposit's account number on every call rather than
        // keeping one.
        return new Payer (new Account (model.account));
    }

    @Override
    public Payee payee () {
        return new Payee (new Account (model.account));
    }

    @Override
    public String name () {
        // The custom name wins when present. TextUtils.isEmpty treats null and "" alike, falling
        // back to the deposit's name.
        return TextUtils.isEmpty (model.customName) ? model.name : model.customName;
    }

    @Override
    public boolean filter (String text) {
        // Searches only the account number and name; the custom name and contract number are not
        // matched.
        return contains (model.account, text)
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

    @Override
    public String accountNumber () {
        return model.account;
    }

    @Override
    public boolean equals (final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DepositAsset)) {
            return false;
        }

        final DepositAsset that = (DepositAsset)other;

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

}
