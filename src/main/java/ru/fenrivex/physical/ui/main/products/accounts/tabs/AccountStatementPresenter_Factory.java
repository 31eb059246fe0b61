/*
 * Supplies AccountStatementPresenter to Dagger from three providers: an API client, the session
 * and a Flavor. get() reads each provider once per call and builds a new presenter through
 * newInstance, so nothing is cached here. create wraps the providers, and newInstance builds a
 * presenter from values already in hand.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;

public final class AccountStatementPresenter_Factory
    implements Factory<AccountStatementPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Flavor> flavorProvider;

  public AccountStatementPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<Flavor> flavorProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.flavorProvider = flavorProvider;
  }

  @Override
  public AccountStatementPresenter get() {
    // The argument order must match the presenter constructor: api, session, flavor.
    return newInstance(apiProvider.get(), sessionProvider.get(), flavorProvider.get());
  }

  public static AccountStatementPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<Flavor> flavorProvider) {
    return new AccountStatementPresenter_Factory(apiProvider, sessionProvider, flavorProvider);
  }

  public static AccountStatementPresenter newInstance(
      IsFrontApi api, Session session, Flavor flavor) {
    return new AccountStatementPresenter(api, session, flavor);
  }
}
