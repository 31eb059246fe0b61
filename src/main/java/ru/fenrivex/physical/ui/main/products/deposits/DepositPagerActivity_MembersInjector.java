/*
 * Gives a DepositPagerActivity its Session through Dagger's MembersInjector contract. create wraps
 * a Session provider, and injectMembers takes one Session from it and writes it to the activity's
 * session field through injectSession.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class DepositPagerActivity_MembersInjector implements MembersInjector<DepositPagerActivity> {
  private final Provider<Session> sessionProvider;

  public DepositPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<DepositPagerActivity> create(Provider<Session> sessionProvider) {
    return new DepositPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(DepositPagerActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Static, so a caller that already holds a Session can set the field without a provider.
   */
  public static void injectSession(DepositPagerActivity instance, Session session) {
    instance.session = session;
  }
}
