/*
 * Presenter for currency exchange between the user's own accounts and cards. The three strings set
 * by loadTemplate narrow both asset lists the base presenter asks for: getAssetsOut lists where
 * money can come from, and getAssetsIn lists where it can go. offerAccountOpening tells the
 * fragment whether to suggest opening an account, judged from the model the base presenter holds.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class CurrencyExchangePresenter extends AbstractCurrencyExchangePresenter<CurrencyExchangeFragment> {

    public static final String USD = "USD";
    public static final String EUR = "EUR";
    /**
     * Drops accounts whose type is exactly "metal"; an account with a null type passes, and so
     * does every asset that is not an AccountAsset.
     */
    private static final I.Predicate<Asset<?>> PREDICATE_NO_METALS = asset -> {
        if (asset instanceof AccountAsset) {
            AccountAsset accountAsset = ((AccountAsset) asset);
            Account account = accountAsset.value();
            return !"metal".equals(account.type);
        }
        return true;
    };

    /**
     * A null value means no restriction in the filters below.
     */
    private String currencyFrom;
    private String currencyTo;
    private String toAccount;

    @Inject
    public CurrencyExchangePresenter(IsFrontApi api, Session session, IsFrontParams isFrontParams, Flavor flavor) {
        super(api, session, isFrontParams, flavor);
    }

    public Subscription loadTemplate(String currencyFrom, String currencyTo, String toAccount, Bundle defaultValues) {
        this.currencyFrom = currencyFrom;
        this.currencyTo = currencyTo;
        this.toAccount = toAccount;
        // The filter lambdas read these fields when they run, not when they are built, so the
        // fields must be set before the base load starts.
        return loadTemplate(defaultValues);
    }

    @Override
    protected Observable<I<Asset<?>>> getAssetsOut() {
        // Each result is rebuilt whenever accounts, cards or deposits emit again, once all three
        // have emitted at least once.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                session.deposits().firstOrLoad(false, false),
                (accounts, cards, deposits) ->

                        AssetUtils.from(accounts, cards)
                                // выбираем счета, доступные на вывод,
                                .filter(PREDICATE_NO_METALS)
                                .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                                .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                                .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                                .filter(AssetUtils.PREDICATE_POSITIVE_BALANCE)
                                .filter(AssetUtils.PREDICATE_ACCOUNT_SELF_CONV)
                                .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                                .filter(Asset::allowOut)
                                .filter(account -> (currencyFrom == null || currencyFrom.equals(account.currency())))
                                .filter(account -> (currencyTo == null || !currencyTo.equals(account.currency())))
                                .filter(account -> (toAccount == null || !toAccount.equals(account.accountNumber())))
                                .map(AssetUtils.despoitAccountToDepositAsset(deposits))
        );
    }

    @Override
    protected Observable<I<Asset<?>>> getAssetsIn() {
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                session.deposits().firstOrLoad(false, false),
                (accounts, cards, deposits) ->
                        AssetUtils.from(accounts, cards)
                                // выбираем счета, доступные на зачисление
                                .filter(PREDICATE_NO_METALS)
                                .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                                .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                                .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                                .filter(AssetUtils.PREDICATE_ACCOUNT_CONV_INPAYMENT)
                                .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                                .filter(Asset::allowIn)
                                .filter(account -> (currencyTo == null || currencyTo.equals(account.currency())))
                                .filter(account -> (toAccount == null || toAccount.equals(account.accountNumber())))
                                .map(AssetUtils.despoitAccountToDepositAsset(deposits))
        );
    }

    public boolean offerAccountOpening() {
        // True when payee accounts are missing in EUR or in USD and no target account was given;
        // for example, a user with a USD account but none in EUR gets the offer.
        return (!model.hasPayeeAccounts(EUR) || !model.hasPayeeAccounts(USD))
                && toAccount == null;
    }
}
