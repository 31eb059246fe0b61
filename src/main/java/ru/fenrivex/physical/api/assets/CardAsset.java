/*
 * Wraps a Card as an Asset. Balance, currency, account number and payment permissions come from
 * the card's main account, looked up through getMainAccount on each call. A card with no main
 * account reports a 0.0 balance, a null currency and account number, and allows payments in both
 * directions. Identifier matching also accepts the card's PAN.
 */
package ru.fenrivex.physical.api.assets;

import ru.fenrivex.physical.utils.CardUtils;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

@SuppressWarnings ("WeakerAccess")
public class CardAsset extends Asset<Card> {

    private final String displayShort;
    private final String display;

    public CardAsset (final Card model) {
        super (model);
        // Keeps the last four PAN characters behind "****", so "1234567812345678" gives
        // "****5678". Shorter PANs are kept whole.
        this.displayShort = "****" + model.pan.substring (Math.max (0, model.pan.length () - 4));
        this.display = Format.cardPan (this.model);
    }

    @Override
    public Double balance () {
        final Account account = model.getMainAccount ();

        // Reports 0.0 when the card has no main account, which makes non-foreign cards like this
        // fail PREDICATE_POSITIVE_BALANCE.
        return account == null ? 0.0 : account.availableBalance;
    }

    @Override
    public String formattedBalance () {
        return Format.availableBalance (model);
    }

    @Override
    public String id () {
        return model.id;
    }

    @Override
    public Payer payer () {
        return new Payer (this.model);
    }

    @Override
    public Payee payee () {
        return new Payee (this.model);
    }

    @Override
    public String name () {
        return Format.cardName (this.model);
    }

    @Override
    public boolean filter (final String text) {
        // Searches four fields, so a card can be found by PAN digits, name, type or the user's
        // custom name.
        return contains (this.model.pan, text)
            || contains (this.model.name, text)
            || contains (this.model.type, text)
            || contains (this.model.customName, text);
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
    public String currency () {
        final Account mainAccount = model.getMainAccount ();

        return mainAccount == null ? null : mainAccount.currency;
    }

    public boolean isForeign () {
        return model.foreignCard;
    }

    public String pan () {
        return model.pan;
    }

    public boolean isLockable () {
        return CardUtils.isLockable (model.state);
    }

    // A missing main account or a null flag both count as allowed; only an explicit false blocks
    // incoming payments. allowOut applies the same rule to outgoing ones.
    @Override
    public boolean allowIn () {
        final Account mainAccount = model.getMainAccount ();

        if (mainAccount == null || mainAccount.allowInPayments == null) {
            return true;
        }

        return this.model.getMainAccount ().allowInPayments;
    }

    @Override
    public boolean allowOut () {
        final Account mainAccount = model.getMainAccount ();

        if (mainAccount == null || mainAccount.allowOutPayments == null) {
            return true;
        }

        return model.getMainAccount ().allowOutPayments;
    }

    // Extends the base check with the full PAN. A card can therefore be matched by its id, its
    // main account number or its PAN.
    @Override
    public boolean is (final String smth) {
        return super.is (smth) || (pan () != null && pan ().equals (smth));
    }

    @Override
    public String accountNumber () {
        final Account mainAccount = model.getMainAccount ();

        return mainAccount != null ? mainAccount.number : null;
    }

    @Override
    public boolean equals (final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CardAsset)) {
            return false;
        }

        final CardAsset that = (CardAsset)other;

        return this.model.equals (that.model);
    }

    @Override
    public int hashCode () {
        return model.hashCode ();
    }

}
