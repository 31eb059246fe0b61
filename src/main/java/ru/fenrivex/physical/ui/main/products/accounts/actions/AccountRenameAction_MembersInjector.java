/*
 * Dagger member injection for AccountRenameAction. create takes providers for the api and the
 * session, and each injectMembers call takes a value from each and writes them into the action's
 * api and session fields. The static injectApi and injectSession can each set one field on its
 * own.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.fenrivex.physical.api.Session;

public final class AccountRenameAction_MembersInjector implements MembersInjector<AccountRenameAction> {
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Session> sessionProvider;

  public AccountRenameAction_MembersInjector(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AccountRenameAction> create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new AccountRenameAction_MembersInjector(apiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(AccountRenameAction instance) {
    // The api is set before the session, though neither assignment depends on the other.
    injectApi(instance, apiProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectApi(AccountRenameAction instance, IsFrontApi api) {
    instance.api = api;
  }

  public static void injectSession(AccountRenameAction instance, Session session) {
    instance.session = session;
  }
}
