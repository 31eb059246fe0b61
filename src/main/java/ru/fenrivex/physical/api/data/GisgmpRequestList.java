/*
 * Loads the gisgmp request list from the JSON API for the base loader.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpRequestListRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;

import rx.Observable;

import spike.rx.Loadable;

public class GisgmpRequestList extends Loadable<List<GisgmpRequest>, Boolean> {

    private final JsonApi jsonApi;

    public GisgmpRequestList(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<List<GisgmpRequest>> loadFromExternal(Boolean forceRefresh) {
        // forceRefresh is ignored. Each load sends a new empty request object and converts the
        // call's result with toObservable.
        return jsonApi.gisGmpRequestList(new GisgmpRequestListRequest()).toObservable();
    }
}
