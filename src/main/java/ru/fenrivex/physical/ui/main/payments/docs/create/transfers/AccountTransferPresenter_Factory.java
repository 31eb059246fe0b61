/*
 * Dagger factory that creates AccountTransferPresenter objects. Each get() call takes the current
 * IsFrontApi, JsonApi and Session from its providers and passes them to the presenter constructor,
 * so every call yields a new presenter. create builds the factory from the three providers, and
 * newInstance lets callers construct a presenter from values they have already resolved.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class AccountTransferPresenter_Factory implements Factory<AccountTransferPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public AccountTransferPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountTransferPresenter get() {
    // The providers are resolved on each call, not in the constructor.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
  }

  public static AccountTransferPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new AccountTransferPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  public static AccountTransferPresenter newInstance(
      IsFrontApi api, JsonApi jsonApi, Session session) {
    return new AccountTransferPresenter(api, jsonApi, session);
  }
}
