/*
 * Dagger factory for CurrencyExchangePresenter that keeps a provider for each of its four
 * dependencies and builds a new presenter from them on every get call.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class CurrencyExchangePresenter_Factory
        implements Factory<CurrencyExchangePresenter> {
  /**
   * Each provider is kept unresolved until get is called, so nothing is created when the factory
   * itself is built.
   */
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<IsFrontParams> isFrontParamsProvider;
  private final Provider<Flavor> flavorProvider;

  public CurrencyExchangePresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Flavor> flavorProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.flavorProvider = flavorProvider;
  }

  @Override
  public CurrencyExchangePresenter get() {
    // Reads the providers in constructor order: api, session, params, flavor.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get(), flavorProvider.get());
  }

  /**
   * Static entry point for the component, equal to calling the constructor.
   */
  public static CurrencyExchangePresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Flavor> flavorProvider) {
    return new CurrencyExchangePresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider, flavorProvider);
  }

  /**
   * Builds directly from already resolved dependencies, bypassing the providers.
   */
  public static CurrencyExchangePresenter newInstance(IsFrontApi api, Session session,
      IsFrontParams isFrontParams, Flavor flavor) {
    return new CurrencyExchangePresenter(api, session, isFrontParams, flavor);
  }
}
