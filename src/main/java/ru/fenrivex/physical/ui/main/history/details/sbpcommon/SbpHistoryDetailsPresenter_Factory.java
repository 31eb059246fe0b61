/*
 * Builds SbpHistoryDetailsPresenter instances for Dagger from three providers, one per constructor
 * argument. create wraps the providers. get resolves each provider once and passes the results to
 * newInstance, which calls the constructor.
 */
package ru.fenrivex.physical.ui.main.history.details.sbpcommon;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class SbpHistoryDetailsPresenter_Factory implements Factory<SbpHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public SbpHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public SbpHistoryDetailsPresenter get() {
    // Nothing is cached here: each call yields a new presenter, built from whatever instances the
    // providers return at that moment.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static SbpHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new SbpHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  public static SbpHistoryDetailsPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new SbpHistoryDetailsPresenter(api, session, jsonApi);
  }
}
