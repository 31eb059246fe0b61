/*
 * Loads the phone country dictionary from the session, turns it into CountryDictionary items, and
 * picks the country that matches a phone number. Both operations do their work on the io scheduler
 * and deliver results on the Android main thread. Each returns its Subscription so the caller can
 * unsubscribe. Results reach the attached PmCountryPhoneField through PmSub callbacks:
 * onDataLoaded or onLoadDataError for loading, and onItemSelected for matching. selectWithPhone
 * expects the list produced by loadData, because its matching relies on digit-only dial codes and
 * "|"-joined area codes.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.dictionary.CountryDictionary;
import ru.cytanex.apijson.phoneCodes.PhoneCodesResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class CountryDictionaryPresenter extends Presenter<PmCountryPhoneField> {

    private final Session session;

    @Inject
    CountryDictionaryPresenter(Session session) {
        this.session = session;
    }

    @Override
    public void detach() {
        // Empties the session's country dictionary before the base class detaches.
        session.phonesCountryDictionary().clear();
        super.detach();
    }

    public Subscription loadData() {
        return session
                .phonesCountryDictionary()
                .firstOrLoad(false, false)
                .map(countries -> {
                    // A null or empty response becomes an empty list rather than an error.
                    if (countries == null || countries.isEmpty()) return new ArrayList<CountryDictionary>();
                    List<CountryDictionary> out = new ArrayList<>();

                    for (PhoneCodesResponse country : countries) {
                        // Entries without a dial code are dropped, since matching by phone prefix
                        // needs one.
                        if (TextUtils.isEmpty(country.dialCode)) continue;
                        String areaCode = null;
                        if (country.areaCodes != null && !country.areaCodes.isEmpty()) {
                            // The area codes are joined into a regex alternation for
                            // selectWithPhone, so ["201","202"] becomes "201|202". A missing or
                            // empty list leaves areaCode null.
                            areaCode = String.join("|", country.areaCodes);
                        }
                        // The lowercased ISO code becomes the id used in the flag query.
                        // Non-digits are stripped from the dial code, so "+1 (264)" becomes
                        // "1264".
                        out.add(new CountryDictionary(
                                country.iso2.toLowerCase(),
                                country.name,
                                country.dialCode.replaceAll("[^0-9]", ""),
                                areaCode,
                                country.priority
                        ));
                    }
                    return out;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<List<CountryDictionary>>() {
                    @Override
                    protected void callOnNext(PmCountryPhoneField target, List<CountryDictionary> countryPhoneDictionaries) {
                        target.onDataLoaded(countryPhoneDictionaries);
                    }

                    @Override
                    protected void callOnError(PmCountryPhoneField target, Throwable err, String errorText) {
                        target.onLoadDataError(errorText);
                    }
                });
    }

    Subscription selectWithPhone(String phone, List<CountryDictionary> countryPhoneDictionaries) {
        return Observable.fromCallable(() -> {
                    // Candidates are the items whose dial code is a prefix of the phone, so the
                    // phone must be digits only, in the same form as the stored dial codes.
                    I<CountryDictionary> candidates = I.of(countryPhoneDictionaries).filter(item -> phone.startsWith(item.getDialCode()));

                    // The phone must start with the dial code followed by one of the area codes,
                    // e.g. "12015551234" matches dial code "1" with area code "201".
                    CountryDictionary countryPhoneDictionary = I.of(candidates)
                            .filter(item -> !TextUtils.isEmpty(item.getAreaCodes()))
                            .first(item -> phone.matches("^" + item.getDialCode() + "(" + item.getAreaCodes() + ").*"));

                    // This is the fallback when no area-code pattern matches. Among candidates
                    // without area codes, the one with the lowest priority value wins: priorities
                    // 2 and 0 pick the 0 entry. Candidates that have area codes but did not match
                    // are left out.
                    if (countryPhoneDictionary == null) {
                        countryPhoneDictionary = I.of(candidates)
                                .filter(item -> TextUtils.isEmpty(item.getAreaCodes()))
                                .sort((o1, o2) -> Integer.compare(o1.getPriority(), o2.getPriority()))
                                .first();
                    }

                    return countryPhoneDictionary;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<CountryDictionary>() {
                    @Override
                    protected void callOnNext(PmCountryPhoneField target, CountryDictionary dictionary) {
                        target.onItemSelected(dictionary);
                    }
                });
    }
}
