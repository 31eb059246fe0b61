/*
 * Dagger factory that builds an SbpQrSignedDocumentPresenter from four providers. The constructor
 * and create only store the providers, and nothing is resolved until get. get asks every provider
 * for a value and passes them to newInstance, so each get call yields a new presenter. newInstance
 * is the static path for when the four dependencies are already in hand.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpQrSignedDocumentPresenter_Factory implements Factory<SbpQrSignedDocumentPresenter> {
    private final Provider<IsFrontApi> apiProvider;

    private final Provider<JsonApi> jsonApiProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<IsFrontParams> isFrontParamsProvider;

    public SbpQrSignedDocumentPresenter_Factory(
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
    public SbpQrSignedDocumentPresenter get() {
        // Providers are read in the presenter constructor's order: api, JSON API, session, then
        // params.
        return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
    }

    public static SbpQrSignedDocumentPresenter_Factory create(
            Provider<IsFrontApi> apiProvider,
            Provider<JsonApi> jsonApiProvider,
            Provider<Session> sessionProvider,
            Provider<IsFrontParams> isFrontParamsProvider) {
        return new SbpQrSignedDocumentPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider, isFrontParamsProvider);
    }

    public static SbpQrSignedDocumentPresenter newInstance(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
        return new SbpQrSignedDocumentPresenter(api, jsonApi, session, isFrontParams);
    }
}
