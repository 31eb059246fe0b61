/*
 * Sets the api and session fields of a DepositRenameAction from two providers. injectMembers asks
 * each provider for a value on every call, api first, then session. The static inject methods
 * assign the package-visible fields directly and need no injector instance.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class DepositRenameAction_MembersInjector implements MembersInjector<DepositRenameAction> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public DepositRenameAction_MembersInjector(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<DepositRenameAction> create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new DepositRenameAction_MembersInjector(apiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(DepositRenameAction instance) {
    injectApi(instance, apiProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectApi(DepositRenameAction instance, IsFrontApi api) {
    instance.api = api;
  }

  public static void injectSession(DepositRenameAction instance, Session session) {
    instance.session = session;
  }
}
