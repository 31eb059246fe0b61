/*
 * Loads the data for the SBP subscriptions list screen: the accounts usable for SBP payments and
 * the user's subscriptions. Both are combined into one pair and delivered to the fragment on the
 * main thread. loadData returns the Rx Subscription so the caller can unsubscribe. Delivery goes
 * through PmSub, whose callOnNext receives the fragment along with the pair.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.EmptyAsset;
import ru.fenrivex.physical.api.data.Accounts;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.utils.SbpSubscriptionModelView;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.QrSubscription;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpSubscriptionsListPresenter extends Presenter<SbpSubscriptionsListFragment> {

    private final JsonApi jsonApi;
    private final Session session;

    @Inject
    public SbpSubscriptionsListPresenter(final JsonApi jsonApi, final Session session) {
        this.jsonApi = jsonApi;
        this.session = session;
    }

    public Subscription loadData() {
        final Accounts accounts = session.accounts();

        // combineLatest emits only after all three sources have emitted once, and again whenever
        // any of them emits later, rebuilding both lists each time.
        return Observable.combineLatest(
                accounts.firstOrLoad(false, false),
                session.sbpAccounts().firstOrLoad(false, false),
                jsonApi.getSubscriptionList().toObservable(),
                (allAccounts, sbpNumbers, subscriptions) -> {
                    // отсеиваем р/сч, по которым запрещены платежи по СБП
                    final List<Asset<?>> baseAssets = AssetUtils.fromAccounts(allAccounts)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(asset -> asset.accountNumber() != null && sbpNumbers.contains(asset.accountNumber()))
                            .add(0, new EmptyAsset(getAppString(R.string.sbp_subscriptions_list_account_all), null))
                            .toList();

                    // Each subscription is wrapped one to one in a model view and keeps the server
                    // order. By this point baseAssets holds the all-accounts placeholder at index
                    // 0, followed by the accounts whose number appears in the SBP account list.
                    final List<SbpSubscriptionModelView> modelViews = new ArrayList<>();
                    for (QrSubscription sub : subscriptions) {
                        modelViews.add(new SbpSubscriptionModelView(sub));
                    }

                    return new Pair<>(baseAssets, modelViews);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Pair<List<Asset<?>>, List<SbpSubscriptionModelView>>>() {

                    // Work runs on the io scheduler and results arrive on the main thread, so the
                    // fragment can update its views inside onReceiveData.
                    @Override
                    protected void callOnNext(final SbpSubscriptionsListFragment fragment,
                                              final Pair<List<Asset<?>>, List<SbpSubscriptionModelView>> pair) {
                        fragment.onReceiveData(pair.first, pair.second);
                    }
                });
    }
}
