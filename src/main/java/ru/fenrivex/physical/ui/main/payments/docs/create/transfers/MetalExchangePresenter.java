/*
 * Supplies the source and destination asset lists for a metal exchange screen, each side
 * optionally limited to one currency code. loadTemplate(currencyFrom, currencyTo, defaults) stores
 * both codes in fields and then hands the defaults to the inherited loadTemplate. getAssetsOut and
 * getAssetsIn each merge the latest accounts and cards into one asset stream and filter it. Their
 * last filters read the stored codes when they run, so they use whatever codes were stored last.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.data.Accounts;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class MetalExchangePresenter extends AbstractCurrencyExchangePresenter<MetalExchangeFragment> {
    /**
     * Currency code the outgoing side is limited to. Null lets every currency through; currencyTo
     * plays the same role for the incoming side.
     */
    private String currencyFrom;
    private String currencyTo;

    @Inject
    public MetalExchangePresenter(IsFrontApi api, Session session, IsFrontParams isFrontParams, Flavor flavor) {
        super(api, session, isFrontParams, flavor);
    }

    /**
     * Both codes are stored before the inherited load starts, so the currency filters see them;
     * passing null for a side leaves it unrestricted.
     */
    public Subscription loadTemplate(final String currencyFrom, final String currencyTo, final Bundle defaultValues) {
        this.currencyFrom = currencyFrom;
        this.currencyTo = currencyTo;
        return loadTemplate(defaultValues);
    }

    @Override
    protected Observable<I<Asset<?>>> getAssetsOut() {
        final Accounts accounts = session.accounts();

        // combineLatest emits again whenever either accounts or cards emit, and each emission
        // rebuilds the whole filtered list from the latest pair. Unlike the incoming side, this
        // side also applies the open-cards and SP-account predicates.
        return Observable.combineLatest(accounts.firstOrLoad(false, false), session.cards().firstOrLoad(false, false),
                (list, list2) -> AssetUtils.from(list, list2)
                        .filter(Asset::allowOut)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                        .filter(asset -> currencyFrom == null || currencyFrom.equals(asset.currency()))
        );
    }

    @Override
    protected Observable<I<Asset<?>>> getAssetsIn() {
        final Accounts accounts = session.accounts();

        // Incoming assets must allow incoming funds and match currencyTo. With currencyTo "A98",
        // only assets whose currency() equals "A98" remain; with null, every asset that passes the
        // other filters remains.
        return Observable.combineLatest(accounts.firstOrLoad(false, false), session.cards().firstOrLoad(false, false),
                (list, list2) -> AssetUtils.from(list, list2)
                        .filter(Asset::allowIn)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .filter(asset -> currencyTo == null || currencyTo.equals(asset.currency()))
        );
    }
}
