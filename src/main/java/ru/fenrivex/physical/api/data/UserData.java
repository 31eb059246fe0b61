/*
 * Loads the logged-in user's info response through the Loadable base with the front API's
 * customerInfo call, and it ignores the force-refresh flag.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CustomerInfoResponse;

import rx.Observable;

import spike.rx.Loadable;

/**
 * What the bank tells about the logged-in user.
 */
public class UserData extends Loadable<CustomerInfoResponse, Boolean> {

    private final IsFrontApi api;

    public UserData(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<CustomerInfoResponse> loadFromExternal(Boolean forceRefresh) {
        return api.customerInfo();
    }
}
