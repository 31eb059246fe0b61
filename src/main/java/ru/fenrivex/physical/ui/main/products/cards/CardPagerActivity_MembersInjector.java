/*
 * Sets the session field of a CardPagerActivity from a provider when injectMembers runs. The
 * static injectSession lets a component assign a session directly without creating an injector
 * instance.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class CardPagerActivity_MembersInjector implements MembersInjector<CardPagerActivity> {
  private final Provider<Session> sessionProvider;

  public CardPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CardPagerActivity> create(Provider<Session> sessionProvider) {
    return new CardPagerActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(CardPagerActivity instance) {
    // Calls get on each injection, so the instance the activity receives depends on how the
    // provider is bound.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(CardPagerActivity instance, Session session) {
    instance.session = session;
  }
}
