/*
 * Loads the phone code list from the JSON API. forceRefresh is not used, so each load issues the
 * same getPhoneCodes call.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.phoneCodes.PhoneCodesResponse;

import rx.Observable;

import spike.rx.Loadable;

public class PhonesCountryDictionary extends Loadable<List<PhoneCodesResponse>, Boolean> {

    private final JsonApi jsonApi;

    public PhonesCountryDictionary(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<List<PhoneCodesResponse>> loadFromExternal(Boolean forceRefresh) {
        return jsonApi.getPhoneCodes().toObservable();
    }
}
