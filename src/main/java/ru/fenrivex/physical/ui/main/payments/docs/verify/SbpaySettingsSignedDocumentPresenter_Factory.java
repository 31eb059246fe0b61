/*
 * Dagger factory for SbpaySettingsSignedDocumentPresenter. It keeps four providers and resolves
 * none of them until get, which reads one value from each to build a new presenter through
 * newInstance. It does no caching of its own, so two get calls give two presenters. create is the
 * static entry point for building the factory itself.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpaySettingsSignedDocumentPresenter_Factory implements Factory<SbpaySettingsSignedDocumentPresenter> {
    private final Provider<IsFrontApi> apiProvider;

    private final Provider<JsonApi> jsonApiProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<IsFrontParams> isFrontParamsProvider;

    public SbpaySettingsSignedDocumentPresenter_Factory(
            Provider<IsFrontApi> apiProvider,
            Provider<JsonApi> jsonApiProvider,
            Provider<Session> sessionProvider,
            Provider<IsFrontParams> isFrontParamsProvider) {
        this.apiProvider = apiProvider;
        this.jsonApiProvider = jsonApiProvider;
        this.sessionProvider = sessionProvider;
        this.isFrontParamsProvider = isFrontParamsProvider;
    }

    @Override
    public SbpaySettingsSignedDocumentPresenter get() {
        // Provider values must follow the presenter constructor's order: api, JSON API, session,
        // params.
        return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
    }

    public static SbpaySettingsSignedDocumentPresenter_Factory create(
            Provider<IsFrontApi> apiProvider,
            Provider<JsonApi> jsonApiProvider,
            Provider<Session> sessionProvider,
            Provider<IsFrontParams> isFrontParamsProvider) {
        return new SbpaySettingsSignedDocumentPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider, isFrontParamsProvider);
    }

    /**
     * Builds the presenter straight from the given dependencies and skips the providers.
     */
    public static SbpaySettingsSignedDocumentPresenter newInstance(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
        return new SbpaySettingsSignedDocumentPresenter(api, jsonApi, session, isFrontParams);
    }
}
