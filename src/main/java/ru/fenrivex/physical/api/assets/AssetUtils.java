/*
 * Builds iterables of assets from account, card and loan-card lists. Supplies predicates and a
 * mapper for narrowing them to what a screen or payment allows. Most predicates return true for
 * asset kinds they do not inspect, so chaining them does not drop unrelated kinds. The from
 * overloads merge accounts first, then cards, then loan cards. The deposit mapper swaps
 * "deposit"-type account assets for DepositAsset when a matching deposit record exists.
 */
package ru.fenrivex.physical.api.assets;

import java.util.List;
import java.util.Objects;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.LoanCard;

import spike.i.I;

@SuppressWarnings ("WeakerAccess")
public final class AssetUtils {

    // Applies to every asset kind: it must report currency "RUB" and allow outgoing payments, and
    // an asset with a null currency fails.
    public static final I.Predicate<Asset<?>> PREDICATE_RUB_OUT = asset -> asset.isRub () && asset.allowOut ();

    public static final I.Predicate<Asset<?>> PREDICATE_NO_CARD_ACCOUNTS =
        asset -> {
            if (asset instanceof AccountAsset) {
                return !((AccountAsset)asset).isCardAccount ();
            }
            else {
                return true;
            }
        };

    // Rejects a card account only when one of its cards has state exactly "Open" (case-sensitive).
    // Card accounts with no card list, or whose cards are all in other states, pass.
    public static final I.Predicate<Asset<?>> PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS =
        asset -> {
            if (!(asset instanceof AccountAsset)) {
                return true;
            }

            final AccountAsset accountAsset = (AccountAsset)asset;

            if (accountAsset.isCardAccount () && accountAsset.model.cards != null) {
                return !I.of (accountAsset.model.cards).contains (card -> "Open".equals (card.state));
            }
            else {
                return true;
            }
        };

    // Excludes deposits in both forms: converted DepositAsset instances and raw accounts whose
    // type is "deposit". It therefore gives the same result before or after
    // despoitAccountToDepositAsset is applied.
    public static final I.Predicate<Asset<?>> PREDICATE_NO_DEPOSITS =
        asset -> {
            if (asset instanceof DepositAsset) {
                return false;
            }
            if (!(asset instanceof AccountAsset)) {
                return true;
            }
            final Account account = ((AccountAsset)asset).model;
            return !"deposit".equals (account.type);
        };

    public static I.Predicate<Asset<?>> PREDICATE_NO_FOREIGN =
        asset -> {
            if (asset instanceof CardAsset) {
                return !((CardAsset)asset).isForeign ();
            }

            return true;
        };

    public static I.Predicate<Asset<?>> PREDICATE_NO_LOAN_CARD =
        asset -> !(asset instanceof LoanCardAsset);

    // Lower-cases the loan card's state, so "Open", "OPEN" and "open" are all rejected. Loan cards
    // in any other state pass.
    public static I.Predicate<Asset<?>> PREDICATE_NO_OPEN_LOAN =
        asset -> {
            if (asset instanceof LoanCardAsset) {
                return !((LoanCardAsset)asset).model.state.toLowerCase ().equals ("open");
            }

            return true;
        };

    // Foreign cards pass whatever their balance. Every other asset needs a balance strictly above
    // zero, so a card with no main account (balance 0.0) is dropped.
    public static I.Predicate<Asset<?>> PREDICATE_POSITIVE_BALANCE =
        asset -> {
            if (asset instanceof ForeignCardAsset) {
                return true;
            }
            if (asset instanceof CardAsset && ((CardAsset)asset).isForeign ()) {
                return true;
            }
            return asset.balance () > 0.0;
        };

    public static I.Predicate<Asset<?>> PREDICATE_OPEN_CARDS =
        asset -> {
            if (asset instanceof CardAsset) {
                return "Open".equals (((CardAsset)asset).model.state);
            }

            return true;
        };

    // Only account assets are checked, by their allowedOperations inpayment flag; every other kind
    // passes.
    public static I.Predicate<Asset<?>> PREDICATE_ACCOUNT_INPAYMENT =
        asset -> {
            if (asset instanceof AccountAsset) {
                return ((AccountAsset)asset).model.allowedOperations.inpayment;
            }
            else {
                return true;
            }
        };

    public static I.Predicate<Asset<?>> PREDICATE_ACCOUNT_SELF_PAYMENT =
        asset -> {
            if (asset instanceof AccountAsset) {
                return ((AccountAsset)asset).model.allowedOperations.selfPayment;
            }
            else {
                return true;
            }
        };

    // An account with no allowedOperations passes, as do all non-account assets.
    // PREDICATE_ACCOUNT_SELF_CONV and PREDICATE_ACCOUNT_CONV_INPAYMENT follow the same rule.
    public static I.Predicate<Asset<?>> PREDICATE_ACCOUNT_PAYMENT =
        asset -> {
            if (asset instanceof AccountAsset && ((AccountAsset)asset).model.allowedOperations != null) {
                return ((AccountAsset)asset).model.allowedOperations.payment;
            }
            else {
                return true;
            }
        };

    // Drops accounts whose contract number contains "sp" in any case, e.g. "SP-001" or "a-sp".
    // Accounts with no contract number pass.
    public static I.Predicate<Asset<?>> PREDICATE_NO_SP_ACCOUNT =
        asset -> {
            if (!(asset instanceof AccountAsset)) {
                return true;
            }

            final AccountAsset accountAsset = (AccountAsset)asset;
            return accountAsset.value ().contractNumber == null ||
                   !accountAsset.value ().contractNumber.toLowerCase ().contains ("sp");
        };

    public static I.Predicate<Asset<?>> PREDICATE_ACCOUNT_SELF_CONV =
        asset -> {
            if (asset instanceof AccountAsset && ((AccountAsset)asset).model.allowedOperations != null) {
                return ((AccountAsset)asset).model.allowedOperations.selfConvPayment;
            }
            else {
                return true;
            }
        };

    public static I.Predicate<Asset<?>> PREDICATE_ACCOUNT_CONV_INPAYMENT =
        asset -> {
            if (asset instanceof AccountAsset && ((AccountAsset)asset).model.allowedOperations != null) {
                return ((AccountAsset)asset).model.allowedOperations.convInPayment;
            }
            else {
                return true;
            }
        };

    // Merge order fixes the result order: all accounts, then all cards.
    public static I<Asset<?>> from (final Iterable<Account> accounts,
                                    final Iterable<Card> cards) {
        return I.<Asset<?>>create ().mergeWith (fromAccounts (accounts)).mergeWith (fromCards (cards));
    }

    public static I<Asset<?>> from (final Iterable<Account> accounts,
                                    final Iterable<Card> cards,
                                    final Iterable<LoanCard> loanCards) {
        return I.<Asset<?>>create ().mergeWith (fromAccounts (accounts))
            .mergeWith (fromCards (cards))
            .mergeWith (fromLoanCards (loanCards));
    }

    public static I<Asset<?>> fromAccounts (final Iterable<Account> accounts) {
        return I.of (accounts).map (AccountAsset::new);
    }

    public static I<Asset<?>> fromCards (final Iterable<Card> cards) {
        return I.of (cards).map (CardAsset::new);
    }

    public static I<Asset<?>> fromLoanCards (final Iterable<LoanCard> loanCards) {
        return I.of (loanCards).map (LoanCardAsset::new);
    }

    // Non-account assets and accounts of other types are returned unchanged. Only "deposit"
    // accounts are looked up.
    public static I.Mapper<Asset<?>, Asset<?>> despoitAccountToDepositAsset (final List<Deposit> deposits) {
        return (Asset<?> asset) -> {
            if (!(asset instanceof AccountAsset)) {
                return asset;
            }

            final Account account = ((AccountAsset)asset).value ();

            if (!"deposit".equals (account.type)) {
                return asset;
            }

            return getDepositOrAccountAsset (account, deposits);
        };
    }

    public static Asset<?> getDepositOrAccountAsset (final Account account, final List<Deposit> deposits) {
        // Takes the first deposit whose account field equals the account number. Objects.equals
        // also pairs a null account with a null number. With no match the account stays an
        // AccountAsset, so the mapper never drops an asset.
        final Deposit deposit = I.of (deposits).first (item -> Objects.equals (item.account, account.number));

        return deposit != null ? new DepositAsset (deposit) : new AccountAsset (account);
    }

    // Throws so the class cannot be instantiated even reflectively; it holds only static members.
    private AssetUtils () {
        throw new AssertionError ();
    }

}
