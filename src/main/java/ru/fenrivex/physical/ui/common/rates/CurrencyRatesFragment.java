/*
 * Shows a list of currency rates. On create the fragment injects and attaches its presenter;
 * startRequest shows progress, asks the presenter to load rates and registers the subscription
 * with the base fragment. The presenter answers with onReceiveData or onError. onReceiveData fills
 * a RateListAdapter whose clicks go to presenter.resolveDocument only when exchange is available,
 * and the presenter then calls createCurrencyExchange, which is passed to the router.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import rx.Subscription;

public class CurrencyRatesFragment extends BaseFragment implements TabPagerFragment {

    @Inject CurrencyRatesPresenter presenter;
    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.list) RecyclerView list;

    private final CurrencyRatesFragmentRouter router = new CurrencyRatesFragmentRouter(this);

    public CurrencyRatesFragment() {
    }

    public static CurrencyRatesFragment newInstance() {
        return new CurrencyRatesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // Attach only after injection, since presenter is null until inject has run.
        presenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the attach in onCreate, so the presenter is bound for exactly the fragment's
        // created lifetime.
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.currency_rates_title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_currency_rates, container, false);
        bind(view);

        lce.setOnReloadClickListener(v -> startRequest());

        return view;
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        Subscription s = presenter.loadRates();
        // The subscription is handed to the base fragment, which keeps track of it along with the
        // fragment's other subscriptions.
        addSubscription(s);
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    public void onReceiveData(List<RateModelView> dataset) {
        // An empty result gets its own empty-state text instead of an empty list.
        if (dataset.isEmpty()) {
            lce.showEmpty(R.string.currency_rates_empty_state);
        } else {
            // With a null listener the adapter sets no click handlers, so rows cannot be tapped
            // when exchange is unavailable.
            RateListAdapter.Listener listener = presenter.isCurrencyExchangeAvailable() ?
                    presenter::resolveDocument :
                    null;

            RateListAdapter adapter = new RateListAdapter(getContext(), listener);

            adapter.setDataset(dataset);
            list.setAdapter(adapter);
            lce.showContent();
        }
    }

    public void createCurrencyExchange(String from, String to) {
        router.createCurrencyExchange(from, to);
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_currency_rates;
    }
}
