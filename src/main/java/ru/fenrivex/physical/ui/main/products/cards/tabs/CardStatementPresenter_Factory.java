/*
 * Builds CardStatementPresenter instances for dependency injection. It holds providers for the
 * API, the session and the flavor. Each get() pulls a value from every provider and passes the
 * three to the constructor through newInstance, and create is the static way to wire the factory.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;

public final class CardStatementPresenter_Factory implements Factory<CardStatementPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Flavor> flavorProvider;

  public CardStatementPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<Flavor> flavorProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.flavorProvider = flavorProvider;
  }

  @Override
  public CardStatementPresenter get() {
    // The providers are asked again on every get(), so whether the dependencies are shared between
    // presenters depends on how each provider is scoped.
    return newInstance(
        apiProvider.get(), sessionProvider.get(), flavorProvider.get());
  }

  public static CardStatementPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<Flavor> flavorProvider) {
    return new CardStatementPresenter_Factory(apiProvider, sessionProvider, flavorProvider);
  }

  /** Proxies {@link CardStatementPresenter#CardStatementPresenter}. */
  public static CardStatementPresenter newInstance(IsFrontApi api, Session session,
      Flavor flavor) {
    return new CardStatementPresenter(api, session, flavor);
  }
}
