/*
 * Gives a LoanCardPagerActivity its Session through Dagger's MembersInjector contract. create
 * wraps a Session provider, and injectMembers takes one Session from it and stores it through
 * injectSession.
 */
package ru.fenrivex.physical.ui.main.products.loancards;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class LoanCardPagerActivity_MembersInjector implements MembersInjector<LoanCardPagerActivity> {
  private final Provider<Session> sessionProvider;

  public LoanCardPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoanCardPagerActivity> create(Provider<Session> sessionProvider) {
    return new LoanCardPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(LoanCardPagerActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Static, so a caller can set the session field without going through a provider.
   */
  public static void injectSession(LoanCardPagerActivity instance, Session session) {
    instance.session = session;
  }
}
