/*
 * Dagger factory for CardTransferByAccountPresenter that holds one provider per constructor
 * argument and builds a presenter from their current values on each get call.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class CardTransferByAccountPresenter_Factory
        implements Factory<CardTransferByAccountPresenter> {
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<JsonApi> jsonApiProvider;

  public CardTransferByAccountPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CardTransferByAccountPresenter get() {
    // Providers are read in the constructor's order of api, session, jsonApi; the presenter passes
    // them on to its base in a different order.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static CardTransferByAccountPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new CardTransferByAccountPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Builds without providers, for callers that already hold the three dependencies.
   */
  public static CardTransferByAccountPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new CardTransferByAccountPresenter(api, session, jsonApi);
  }
}
