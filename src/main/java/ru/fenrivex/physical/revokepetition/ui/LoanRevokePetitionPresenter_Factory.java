/*
 * Dagger factory for the presenter. get() takes one value from each of the three providers, in
 * constructor order, and passes them to newInstance, which calls the presenter's @Inject
 * constructor. No instance is cached, so each get() builds a new presenter.
 */
package ru.fenrivex.physical.revokepetition.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class LoanRevokePetitionPresenter_Factory implements Factory<LoanRevokePetitionPresenter> {
    private final Provider<IsFrontApi> apiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<JsonApi> jsonApiProvider;

    public LoanRevokePetitionPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.jsonApiProvider = jsonApiProvider;
    }

    @Override
    public LoanRevokePetitionPresenter get() {
        // The argument order must match the constructor: api, session, then jsonApi.
        return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
    }

    public static LoanRevokePetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
            Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
        return new LoanRevokePetitionPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
    }

    public static LoanRevokePetitionPresenter newInstance(IsFrontApi api, Session session, JsonApi jsonApi) {
        return new LoanRevokePetitionPresenter(api, session, jsonApi);
    }
}
