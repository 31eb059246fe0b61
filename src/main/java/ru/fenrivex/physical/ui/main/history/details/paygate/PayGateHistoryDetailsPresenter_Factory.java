/*
 * Supplies payment-gateway history details presenters to Dagger. get reads the API client, session
 * and JSON API from their providers and passes them to newInstance, which calls the injected
 * constructor, and create builds a factory from three providers. As get asks the providers each
 * time and newInstance always constructs anew, every get returns a distinct presenter.
 */
package ru.fenrivex.physical.ui.main.history.details.paygate;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class PayGateHistoryDetailsPresenter_Factory implements Factory<PayGateHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public PayGateHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public PayGateHistoryDetailsPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static PayGateHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new PayGateHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  public static PayGateHistoryDetailsPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new PayGateHistoryDetailsPresenter(api, session, jsonApi);
  }
}
