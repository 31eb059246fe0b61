/*
 * Gives a LoanPagerActivity its Session through Dagger's MembersInjector contract. create wraps a
 * Session provider, and injectMembers takes one Session from it and writes it to the activity
 * through injectSession.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class LoanPagerActivity_MembersInjector implements MembersInjector<LoanPagerActivity> {
  private final Provider<Session> sessionProvider;

  public LoanPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoanPagerActivity> create(Provider<Session> sessionProvider) {
    return new LoanPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(LoanPagerActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Static, so a Session can be set directly, without a provider.
   */
  public static void injectSession(LoanPagerActivity instance, Session session) {
    instance.session = session;
  }
}
