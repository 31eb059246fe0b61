/*
 * Builds the model for the SBP subscription deletion form from the session's account list. The
 * form offers only the account named in the arguments, and the arguments, marked with a disabled
 * state, become the model's default values. The result reaches the fragment through
 * modelSubscriber from the base presenter.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.subscriptions.sbp.AbstractSbpSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.SbpDeleteSubscriptionModel;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.QrSubscriptionState;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpDeleteSubscriptionPresenter
        extends AbstractSbpSubscriptionPresenter<SbpDeleteSubscriptionFragment, SbpDeleteSubscriptionModel> {

    @Inject
    public SbpDeleteSubscriptionPresenter(JsonApi api, IsFrontApi isFrontApi, Session session,
            IsFrontParams isFrontParams) {
        super(api, isFrontApi, session, isFrontParams);
    }

    Subscription loadTemplate(Bundle args) {
        return session.accounts().firstOrLoad(false, false)
                      .map(accountsList -> {
                          // When the "account" key is missing, the empty default matches only an
                          // account whose number is the empty string, so usually no asset is
                          // offered.
                          final String defaultAccount = args.getString("account", "");
                          // Accounts must pass PREDICATE_NO_SP_ACCOUNT and have a non-null number
                          // equal to defaultAccount.
                          List<Asset<?>> assets = AssetUtils.fromAccounts(accountsList)
                                                         .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                                                         .filter(account -> account.accountNumber() != null
                                                                 && defaultAccount.equals(account.accountNumber()))
                                                         .toList();

                          // Deletion is expressed by sending the subscription with the DISABLED
                          // state.
                          args.putString("state", QrSubscriptionState.DISABLED.toString());

                          SbpDeleteSubscriptionModel.Builder builder = new SbpDeleteSubscriptionModel.Builder(
                                  getViewContext());
                          builder.setAssets(assets);
                          // The bundle with the added state key becomes the form's default values.
                          builder.putDefaultValues(args);

                          return builder.build();
                      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                      .subscribe(modelSubscriber());
    }
}
