/*
 * Loads the cities of a payee country for GoldenCrownTransferModel and answers currency lookups
 * for a city. loadCities keeps the last country it receives in current and hands the city items to
 * the attached view on the main thread. getCurrencyList searches that stored country, so
 * currencies are found only after a city load has produced a result.
 */
package ru.fenrivex.physical.templates.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.rx.RepeatTransformer;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.GcCity;
import ru.cytanex.api.model.GcCountry;
import ru.cytanex.api.model.TemplateControl.Item;

import rx.Subscription;

import spike.i.I;

public class GoldenCrownTransferModelPresenter extends Presenter<GoldenCrownTransferModel> {
    private static final int RETRY_DELAY_SECONDS = 5;
    private final IsFrontApi api;
    /**
     * Written by the map step of loadCities and read by getCurrencyList. It holds the most recent
     * country result and stays null until the first one arrives.
     */
    private GcCountry current;

    @Inject
    public GoldenCrownTransferModelPresenter(IsFrontApi api) {
        this.api = api;
    }

    public Subscription loadCities(String countryId) {
        return api.getGoldenCrownCities(countryId, null)
                // retry unless the session is invalid
                .compose(new RepeatTransformer<>(RETRY_DELAY_SECONDS, TimeUnit.SECONDS,60,
                        e -> !(e instanceof PmException && ((PmException) e).is("INVALID_SESSION"))))
                .map(country -> {
                    // The country is stored before its items are built, so a city picked from
                    // these items is later looked up in this same country.
                    GoldenCrownTransferModelPresenter.this.current = country;
                    List<Item> items = new ArrayList<>();
                    // Each item's value is the city id, which getCurrencyList matches against the
                    // selected city's value.
                    for (GcCity city : country.citiesEx)
                        items.add(new Item(city.id, Strings.capitalizeFirst(city.name)));
                    return items;
                })
                .compose(toMainThread())
                .subscribe(new PmSub<List<Item>>() {
                    @Override
                    protected void callOnNext(GoldenCrownTransferModel view, List<Item> list) {
                        view.onReceiveCities(list);
                    }
                });
    }

    public List<Item> getCurrencyList(String cityCode) {
        // The field is read once into a local, so the null check and the city list use the same
        // country even if a load replaces it meanwhile.
        GcCountry current = this.current;
        List<GcCity> cities = current != null ? current.citiesEx : Collections.emptyList();

        // Example: a cityCode matching a city with letter codes A and B yields two items, each
        // with value and description equal to its code. An unmatched code, or no stored country,
        // falls back to I.create().
        return I.of(cities)
                .maybi()
                .first(city -> city.id.equals(cityCode))
                .map(city -> I.of(city.currencies))
                .orReturn(I.create())
                .map(currency -> new Item(currency.letterCode, currency.letterCode))
                .toList();
    }
}
