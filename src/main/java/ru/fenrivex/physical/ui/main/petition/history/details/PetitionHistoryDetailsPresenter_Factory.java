/*
 * Supplies PetitionHistoryDetailsPresenter instances to Dagger. Each get call asks the three
 * providers for values and passes them to the presenter constructor in the order api, session,
 * jsonApi.
 */
package ru.fenrivex.physical.ui.main.petition.history.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class PetitionHistoryDetailsPresenter_Factory implements Factory<PetitionHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public PetitionHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public PetitionHistoryDetailsPresenter get() {
    // Each call pulls new values from the providers, so whether instances are shared depends on
    // how those providers are scoped.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static PetitionHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new PetitionHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Builds a presenter from values the caller already holds, without going through the providers.
   */
  public static PetitionHistoryDetailsPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new PetitionHistoryDetailsPresenter(api, session, jsonApi);
  }
}
