/*
 * Dagger member injection for AccountPagerActivity. Each injectMembers call takes a Session from
 * the provider and writes it into the activity's session field through injectSession, a static
 * method that can also be used without an injector instance.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class AccountPagerActivity_MembersInjector implements MembersInjector<AccountPagerActivity> {
  private final Provider<Session> sessionProvider;

  public AccountPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AccountPagerActivity> create(Provider<Session> sessionProvider) {
    return new AccountPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(AccountPagerActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(AccountPagerActivity instance, Session session) {
    instance.session = session;
  }
}
