/*
 * Sets the api and session fields of a CardRenameAction from two providers when injectMembers
 * runs. The static setters let a component assign values it already holds.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.fenrivex.physical.api.Session;

public final class CardRenameAction_MembersInjector implements MembersInjector<CardRenameAction> {
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Session> sessionProvider;

  public CardRenameAction_MembersInjector(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CardRenameAction> create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new CardRenameAction_MembersInjector(apiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(CardRenameAction instance) {
    // Takes one value from each provider per call; whether it is a shared instance depends on the
    // binding.
    injectApi(instance, apiProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectApi(CardRenameAction instance, IsFrontApi api) {
    instance.api = api;
  }

  public static void injectSession(CardRenameAction instance, Session session) {
    instance.session = session;
  }
}
