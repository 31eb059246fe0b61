/*
 * Builds the model for the deposit-closing petition. It combines the user's accounts and cards
 * into assets and keeps those that pass allowIn and four AssetUtils predicates. When a deposit is
 * given, the deposit's own account is also dropped from the list. The builder gets the API client,
 * the assets and, if present, the deposit. The model is delivered to modelSubscriber on the
 * Android main thread.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.templates.models.CloseDepositPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Deposit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloseDepositPetitionPresenter extends
        AbstractCustomPetitionPresenter<CloseDepositPetitionFragment, CloseDepositPetition> {

    @Inject
    public CloseDepositPetitionPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    /**
     * deposit may be null, which disables the account exclusion and leaves the builder's deposit
     * unset. Because combineLatest is used, a later emission of accounts or cards rebuilds the
     * model.
     */
    public Subscription loadData(Deposit deposit) {
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                (accounts, cards) -> {
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(Asset::allowIn)
                            .filter(asset -> deposit == null || !deposit.account.equals(asset.accountNumber()))
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .toList();

                    final CloseDepositPetition.Builder builder =
                            new CloseDepositPetition.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    builder.setAssets(assets);
                    if (deposit != null)
                        builder.setDeposit(deposit);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());

    }
}
