/*
 * Dagger factory for the closing petition presenter. Each call to get pulls an IsFrontApi, a
 * Session and a JsonApi from their providers and passes them through newInstance to the
 * constructor in that order. create and the public constructor build the same factory.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class AccountClosePetitionPresenter_Factory
    implements Factory<AccountClosePetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public AccountClosePetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public AccountClosePetitionPresenter get() {
    // A new presenter instance is constructed on every call.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static AccountClosePetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new AccountClosePetitionPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /** Proxies {@link AccountClosePetitionPresenter#AccountClosePetitionPresenter(IsFrontApi, Session, JsonApi)}. */
  public static AccountClosePetitionPresenter newInstance(IsFrontApi api,
      Session session, JsonApi jsonApi) {
    return new AccountClosePetitionPresenter(api, session, jsonApi);
  }
}
