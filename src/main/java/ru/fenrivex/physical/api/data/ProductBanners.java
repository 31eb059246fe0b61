/*
 * Loads product banners from the JSON API for the base loader.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.banner.requests.BannersRequest;
import ru.cytanex.apijson.banner.responses.BannersResponse;

import rx.Observable;

import spike.rx.Loadable;

public class ProductBanners extends Loadable<List<BannersResponse>, Boolean> {

    private final JsonApi api;

    public ProductBanners(JsonApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<BannersResponse>> loadFromExternal(Boolean forceRefresh) {
        // The request always carries the fixed "mp_main" argument. forceRefresh does not change
        // it.
        return api.banners(new BannersRequest("mp_main"))
                .toObservable();
    }

}
