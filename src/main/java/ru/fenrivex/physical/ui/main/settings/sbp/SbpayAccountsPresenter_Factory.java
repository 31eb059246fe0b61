/*
 * Supplies SbpayAccountsPresenter instances for Dagger injection. The factory keeps providers for
 * the front API, the session and the JSON API. On each get it builds a new presenter from one
 * value of each, through newInstance, which calls the presenter constructor.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class SbpayAccountsPresenter_Factory implements Factory<SbpayAccountsPresenter> {

    private final Provider<IsFrontApi> isFrontApiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<JsonApi> jsonApiProvider;

    public SbpayAccountsPresenter_Factory(Provider<IsFrontApi> pisFrontApiProvider,
            Provider<Session> psessionProvider, Provider<JsonApi> pjsonApiProvider) {
        isFrontApiProvider = pisFrontApiProvider;
        sessionProvider = psessionProvider;
        jsonApiProvider = pjsonApiProvider;
    }

    @Override
    public SbpayAccountsPresenter get() {
        return newInstance (isFrontApiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
    }

    public static SbpayAccountsPresenter_Factory create(Provider<IsFrontApi> pisFrontApiProvider,
            Provider<Session> psessionProvider, Provider<JsonApi> pjsonApiProvider) {
        return new SbpayAccountsPresenter_Factory(pisFrontApiProvider, psessionProvider, pjsonApiProvider);
    }

    /**
     * The parameter order here is front API, session, JSON API, matching the presenter
     * constructor; it differs from the order used by the pull-bank-list presenter factory.
     */
    public static SbpayAccountsPresenter newInstance(IsFrontApi isFrontApi, Session s,
            JsonApi jsonApi) {
        return new SbpayAccountsPresenter(isFrontApi, s, jsonApi);
    }
}
