/*
 * Loads the bank's rates for the current customer type together with central-bank rates and merges
 * them into list rows, one per currency pair and minimum range. Rates for the same pair in either
 * direction and with the same formatted minimum share one RateModelView, and each central-bank
 * rate matching a row's direction fills its cb column. The work runs on the io scheduler and the
 * finished list is delivered on the main thread to the attached fragment. resolveDocument turns a
 * tap on buy or sell into a from/to pair for a new exchange.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Rate;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class CurrencyRatesPresenter extends Presenter<CurrencyRatesFragment> {

    private final IsFrontApi api;
    private final Context context;
    private final Session session;
    private final Flavor flavor;

    @Inject
    public CurrencyRatesPresenter(@ForApplication Context context,
                                  IsFrontApi api,
                                  Session session,
                                  Flavor flavor) {
        this.context = context;
        this.api = api;
        this.session = session;
        this.flavor = flavor;
    }

    public boolean isCurrencyExchangeAvailable() {
        // Exchange needs a current customer, and that customer must not be a foreign user.
        return session.getCurrentCustomer() != null && !session.isForeignUser();
    }

    public Subscription loadRates() {
        Observable<List<Rate>> rates = api.getRates(flavor.getCustomerTypeParam(), null, null);
        // The second request asks for the "cb" rate type, used only for the cb column below.
        Observable<List<Rate>> cbRates = api.getRates("cb", null, null);
        // combineLatest emits once both requests have emitted and again whenever either emits
        // later, rebuilding the whole list each time.
        Observable<ArrayList<RateModelView>> build = Observable.combineLatest(
                rates, cbRates, (rs, cb) ->
                {
                    ArrayList<RateModelView> rm = new ArrayList<>();
                    // Fixed two-decimal pattern with a dot separator, e.g. 1000 becomes "1000.00",
                    // used only to compare a rate's minimum with a row's min text.
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
                    NumberFormat format = new DecimalFormat("0.00", dfs);
                    for (Rate r : rs) {
                        // Looks for an existing row with the same pair in either direction; when
                        // rangemin is null any such row matches, otherwise the formatted minimum
                        // must also equal the row's min. E.g. a USD/RUB sell and a RUB/USD buy
                        // with equal minimums land in one row.
                        RateModelView rateModelView = I
                                .of(rm)
                                .first(rmv ->
                                        (
                                                (rmv.from.equals(r.from) && rmv.to.equals(r.to)) ||
                                                        (rmv.to.equals(r.from) && rmv.from.equals(r.to))
                                        )
                                                &&
                                                (
                                                        r.rangemin == null ||
                                                                (rmv.min.equals(format.format(r.rangemin)))
                                                )
                                );

                        // The first rate for a pair and minimum creates the row, with its display
                        // name and, when a minimum exists, its range label.
                        if (rateModelView == null) {
                            rateModelView = new RateModelView(r);
                            rateModelView.name = context.getString(R.string.currency_rates_format_name,
                                    rateModelView.from, rateModelView.to);

                            if (rateModelView.min != null) {
                                rateModelView.range = context.getString(R.string.currency_rates_format_range, rateModelView.min);
                            }
                            rm.add(rateModelView);
                        } else {
                            // Later matching rates only fill in the existing row's buy, sell or cb
                            // value.
                            rateModelView.merge(r);
                        }
                    }
                    for (Rate c : cb) {
                        for (RateModelView rmv : rm) {
                            // Unlike the merge above, this needs the same direction; cb rates with
                            // a null value are skipped, and a later match overwrites an earlier
                            // one.
                            if (c.value != null && c.from.equals(rmv.from) && c.to.equals(rmv.to)) {
                                // Pairs involving RUB use the amount format, all other pairs the
                                // long format.
                                if ("RUB".equals(c.from) || "RUB".equals(c.to)) {
                                    rmv.cb = Format.amount(c.value);
                                } else {
                                    rmv.cb = Format.amountLong(c.value);
                                }
                            }

                        }
                    }
                    return rm;
                }
        );


        return build
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ArrayList<RateModelView>>() {
                    @Override
                    protected void callOnNext(CurrencyRatesFragment view, ArrayList<RateModelView> rateModelViews) {
                        // The finished list goes to whichever fragment PmSub passes in as the
                        // current view.
                        view.onReceiveData(rateModelViews);
                    }
                });
    }

    void resolveDocument(RateModelView rateView, int tap_type) {
        // Row and cb taps are ignored; only TYPE_SELL (1) and TYPE_BUY (2) start an exchange.
        if (tap_type != RateModelView.TYPE_CB && tap_type != RateModelView.TYPE_ROW) {
            String from, to;

            // Sell keeps the model's direction and buy reverses it. E.g. for a USD to RUB model,
            // sell gives (USD, RUB) and buy gives (RUB, USD).
            if (1 == tap_type) {
                from = rateView.getModel().from;
                to = rateView.getModel().to;
            } else {
                from = rateView.getModel().to;
                to = rateView.getModel().from;
            }

            CurrencyRatesFragment fragment = getView();

            // With no view attached the tap is dropped.
            if (fragment != null) {
                fragment.createCurrencyExchange(from, to);
            }
        }
    }
}
