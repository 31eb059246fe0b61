/*
 * Supplies SbpUpdatePullBankListPresenter instances for Dagger injection. The factory keeps three
 * providers, and on each get it pulls one value from each and passes them to the static
 * newInstance, which calls the presenter constructor. The static create method builds a factory
 * around the same providers.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class SbpUpdatePullBankListPresenter_Factory implements Factory<SbpUpdatePullBankListPresenter> {

    private final Provider<IsFrontApi> apiProvider;
    private final Provider<JsonApi> jsonApiProvider;
    private final Provider<Session> sessionProvider;

    /**
     * Parameters are stored in the order api, JSON API, session; get passes them on to newInstance
     * in that same order.
     */
    public SbpUpdatePullBankListPresenter_Factory(Provider<IsFrontApi> pProvider, Provider<JsonApi> jsonApiProvider,
            Provider<Session> psessionProvider) {
        apiProvider = pProvider;
        this.jsonApiProvider = jsonApiProvider;
        sessionProvider = psessionProvider;
    }

    @Override
    public SbpUpdatePullBankListPresenter get() {
        // Each call builds a new presenter; whether the injected dependencies are shared is up to
        // the providers.
        return newInstance (apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
    }

    public static SbpUpdatePullBankListPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider, Provider<Session> psessionProvider) {
        return new SbpUpdatePullBankListPresenter_Factory(apiProvider, jsonApiProvider, psessionProvider);
    }

    public static SbpUpdatePullBankListPresenter newInstance(IsFrontApi api, JsonApi jsonApi, Session s) {
        return new SbpUpdatePullBankListPresenter(api, jsonApi, s);
    }
}
