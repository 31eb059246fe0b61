/*
 * Loads all deposit calculation settings once and turns them into a list of distinct currencies
 * with display names for the activity. The full settings list is cached in an atomic reference, so
 * a later currency choice can filter it locally without another request. The constructor picks the
 * endpoint used to make relative condition links absolute. Results go to the attached activity on
 * the main thread.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankCurrencyNames;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.params.IsFrontParams;

import rx.Subscription;

import spike.i.I;

public class DepositSettingsPresenter extends Presenter<DepositSettingsActivity> {

    private final IsFrontApi api;
    private final IsFrontParams isFrontParams;
    private String endpoint;
    /**
     * Empty until the first load emits; a currency selected before then gets an empty type list.
     */
    private final AtomicReference<List<DepositCalcSettings>> depositSettings = new AtomicReference<>();

    @Inject
    public DepositSettingsPresenter(IsFrontApi api, IsFrontParams isFrontParams, Session session, Config config) {
        this.api = api;
        this.isFrontParams = isFrontParams;
        // For an endpoint ending in "/api_xml", that segment is removed, and relative links are
        // appended to the rest.
        endpoint = session.isDemoUser() ? config.getDemoEndpoint() : config.getEndpoint();
        endpoint = endpoint.replaceAll("/api_xml", "");
    }

    public Subscription loadData() {
        return api
                .depositCalcSettings()
                .map(result -> {
                    // The raw list is stored before mapping, so the cached items are the same
                    // objects whose links are rewritten in the next step.
                    depositSettings.set(result);
                    return result;
                }).map(settings -> {
                    // A LinkedHashSet drops duplicate currencies but keeps first-seen order: items
                    // in RUB, USD, RUB yield RUB, USD.
                    final LinkedHashSet<String> res = new LinkedHashSet<>(settings.size() * 2);
                    for (DepositCalcSettings item : settings) {
                        res.add(item.currency);
                        // Links already starting with "http" are kept; a link such as
                        // "/docs/a.pdf" becomes the endpoint followed by "/docs/a.pdf".
                        if (item.link != null && !item.link.startsWith("http")) {
                            item.link = endpoint + item.link;
                        }
                    }
                    return new ArrayList<>(res);
                }).flatMap(array -> isFrontParams.getOrLoad(IbankCurrencyNames.class), (depositArray, ibankCurrencies) -> {
                    final Map<String, String> currencies = ibankCurrencies.value();
                    return I.of(depositArray).map(currency ->
                            new DepositCurrencyModelView(currency, currencies.get(currency))).toList();
                })
                .compose(this.toMainThread())
                .subscribe(new PmSub<List<DepositCurrencyModelView>>() {
                    @Override
                    protected void callOnNext(DepositSettingsActivity view, List<DepositCurrencyModelView> depositCurrencyModelViews) {
                        view.onReceiveCurrencies(depositCurrencyModelViews);
                    }
                });
    }

    public void onCurrencySelected(String currency) {
        final DepositSettingsActivity view = getView();
        final List<DepositCalcSettings> settings = depositSettings.get();
        if (settings == null || settings.isEmpty()) {
            view.onReceiveSettings(Collections.emptyList());
        } else {
            final List<DepositCalcSettings> resSettings = new ArrayList<>(settings.size());
            for (DepositCalcSettings item : settings) {
                // The match is a substring test, so an item whose currency field lists several
                // codes matches each of them.
                if (item.currency != null && item.currency.contains(currency))
                    resSettings.add(item);
            }
            // Collections.sort is stable, so the comparator only moves items with the constant
            // name to the front. For example, A, X, B with X named so becomes X, A, B.
            Collections.sort(resSettings, DepositSettingsComparator.INSTANCE);
            view.onReceiveSettings(resSettings);
        }
    }

    private static class DepositSettingsComparator implements Comparator<DepositCalcSettings> {
        static final String NAME_POSTE_RESTANTE = "До востребования";
        static final DepositSettingsComparator INSTANCE = new DepositSettingsComparator();

        @Override
        public int compare(DepositCalcSettings lhs, DepositCalcSettings rhs) {
            if (NAME_POSTE_RESTANTE.equals(lhs.name)) {
                return NAME_POSTE_RESTANTE.equals(rhs.name) ? 0 : -1;
            } else if (NAME_POSTE_RESTANTE.equals(rhs.name)) {
                return 1;
            }
            // Any two items that both lack the constant name compare equal, so they keep their
            // filtered order.
            return 0;
        }
    }
}
