/*
 * Supplies AccountRequisitesPresenter to Dagger. get() reads an API client and a session from the
 * stored providers on every call and passes them to newInstance, so each call yields a new
 * presenter.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class AccountRequisitesPresenter_Factory
    implements Factory<AccountRequisitesPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public AccountRequisitesPresenter_Factory(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountRequisitesPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static AccountRequisitesPresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new AccountRequisitesPresenter_Factory(apiProvider, sessionProvider);
  }

  /**
   * Builds a presenter directly from dependencies already in hand, without touching any provider.
   */
  public static AccountRequisitesPresenter newInstance(IsFrontApi api, Session session) {
    return new AccountRequisitesPresenter(api, session);
  }
}
