/*
 * Creates PaymentGateTemplateSignedPresenter instances from four providers. get builds a new
 * presenter on each call, asking every provider for its current value. The static newInstance
 * builds one from ready values, and create wraps the providers in a new factory.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class PaymentGateTemplateSignedPresenter_Factory implements Factory<PaymentGateTemplateSignedPresenter> {
    /**
     * The providers are stored instead of their values, so the dependencies are resolved only when
     * get is called.
     */
    private final Provider<IsFrontApi> apiProvider;
    private final Provider<JsonApi> jsonApiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<IsFrontParams> isFrontParamsProvider;

    public PaymentGateTemplateSignedPresenter_Factory(Provider<IsFrontApi> apiProvider,
                                                      Provider<JsonApi> jsonApiProvider,
                                                      Provider<Session> sessionProvider,
                                                      Provider<IsFrontParams> isFrontParamsProvider) {
        this.apiProvider = apiProvider;
        this.jsonApiProvider = jsonApiProvider;
        this.sessionProvider = sessionProvider;
        this.isFrontParamsProvider = isFrontParamsProvider;
    }

    @Override
    public PaymentGateTemplateSignedPresenter get() {
        // The argument order must match the presenter constructor: api, jsonApi, session, then
        // isFrontParams.
        return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
    }

    public static PaymentGateTemplateSignedPresenter_Factory create(Provider<IsFrontApi> apiProvider,
                                                                    Provider<JsonApi> jsonApiProvider,
                                                                    Provider<Session> sessionProvider,
                                                                    Provider<IsFrontParams> isFrontParamsProvider) {
        return new PaymentGateTemplateSignedPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider, isFrontParamsProvider);
    }

    public static PaymentGateTemplateSignedPresenter newInstance(IsFrontApi api,
                                                                 JsonApi jsonApi,
                                                                 Session session,
                                                                 IsFrontParams isFrontParams) {
        return new PaymentGateTemplateSignedPresenter(api, jsonApi, session, isFrontParams);
    }
}
