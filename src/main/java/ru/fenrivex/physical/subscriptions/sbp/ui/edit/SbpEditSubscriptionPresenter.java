/*
 * Loads the model for editing an SBP subscription. It merges the general account list with the SBP
 * account numbers, keeps only the accounts enabled for SBP, and builds SbpEditSubscriptionModel
 * with the caller's default values. The result goes to the base class through modelSubscriber on
 * the main thread. The constructor only passes its dependencies on to the base class.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.subscriptions.sbp.AbstractSbpSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.SbpEditSubscriptionModel;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Презентер редактирования СБП подписки
 */
public class SbpEditSubscriptionPresenter
        extends AbstractSbpSubscriptionPresenter<SbpEditSubscriptionFragment, SbpEditSubscriptionModel> {

    @Inject
    public SbpEditSubscriptionPresenter(
            JsonApi api,
            IsFrontApi isFrontApi,
            Session session,
            IsFrontParams isFrontParams
    ) {
        super(api, isFrontApi, session, isFrontParams);
    }

    Subscription loadTemplate(Bundle defaultValues) {
        // Unlike the identical-edit presenter, no onErrorReturn is applied here, so an error in
        // either source ends the stream without a model.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.sbpAccounts().firstOrLoad(false, false),
                (itemResponse, SbpAccounts) -> {
                    // Keeps accounts that pass PREDICATE_NO_SP_ACCOUNT, have a number and appear
                    // among the SBP account numbers; an empty SBP list gives an empty picker.
                    List<Asset<?>> assetList = AssetUtils.fromAccounts(itemResponse).filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(it -> it.accountNumber() != null)
                            .filter(it -> SbpAccounts.contains(it.accountNumber()))
                            .toList();
                    // Uses the view context at emit time to build the model, then adds the
                    // filtered assets and the caller's default values.
                    SbpEditSubscriptionModel.Builder builder = new SbpEditSubscriptionModel.Builder(getViewContext());
                    builder.setAssets(assetList);
                    builder.putDefaultValues(defaultValues);

                    return builder.build();
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(modelSubscriber());
    }
}
