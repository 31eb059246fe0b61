/*
 * Sets the three injected fields of a CardRemoveAction (the API, the session and the session
 * controller), one provider each. injectMembers pulls a value from each provider in turn and
 * assigns it through the matching static method, which a component can also call on its own.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;

public final class CardRemoveAction_MembersInjector implements MembersInjector<CardRemoveAction> {
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<SessionController> sessionControllerProvider;

  /**
   * Each provider is kept as given; no value is taken from it until injectMembers runs.
   */
  public CardRemoveAction_MembersInjector(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<CardRemoveAction> create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    return new CardRemoveAction_MembersInjector(apiProvider, sessionProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(CardRemoveAction instance) {
    // Assigns api, then session, then sessionController; all three are set before injectMembers
    // returns, which the constructor of CardRemoveAction relies on.
    injectApi(instance, apiProvider.get());
    injectSession(instance, sessionProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * The static setters write the fields directly, so the fields must not be private.
   */
  public static void injectApi(CardRemoveAction instance, IsFrontApi api) {
    instance.api = api;
  }

  public static void injectSession(CardRemoveAction instance, Session session) {
    instance.session = session;
  }

  public static void injectSessionController(CardRemoveAction instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
