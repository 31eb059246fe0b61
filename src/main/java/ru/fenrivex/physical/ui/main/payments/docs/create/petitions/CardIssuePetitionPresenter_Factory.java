package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

/**
 * Supplies CardIssuePetitionPresenter instances from three providers.
 */
public final class CardIssuePetitionPresenter_Factory implements Factory<CardIssuePetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public CardIssuePetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  /**
   * Providers are queried on every call, so the presenter shares only what the providers
   * themselves share.
   */
  @Override
  public CardIssuePetitionPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static CardIssuePetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new CardIssuePetitionPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Builds the presenter straight from ready values, without going through providers.
   */
  public static CardIssuePetitionPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new CardIssuePetitionPresenter(api, session, jsonApi);
  }
}
