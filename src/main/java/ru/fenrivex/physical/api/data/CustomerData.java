/*
 * Loads the current customer's details through the Loadable base, and each load calls the front
 * API's customer-details request. The force-refresh flag is ignored, so a forced load makes the
 * same call.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.GetCustomerDetailsResponse;

import rx.Observable;

import spike.rx.Loadable;

/**
 * The current customer's details.
 */
public class CustomerData extends Loadable<GetCustomerDetailsResponse, Boolean> {

    private final IsFrontApi api;

    public CustomerData(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<GetCustomerDetailsResponse> loadFromExternal(Boolean forceRefresh) {
        return api.getCustomerDetails();
    }
}
