/*
 * Dagger factory that builds a MetalExchangePresenter from four providers. Each get() takes one
 * value from every provider and passes them to newInstance, so every call constructs a new
 * presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class MetalExchangePresenter_Factory implements Factory<MetalExchangePresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Flavor> flavorProvider;

  public MetalExchangePresenter_Factory(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<Flavor> flavorProvider) {  
    this.apiProvider = apiProvider;  
    this.sessionProvider = sessionProvider;  
    this.isFrontParamsProvider = isFrontParamsProvider;  
    this.flavorProvider = flavorProvider;  
  }

  @Override 
  public MetalExchangePresenter get() {  
    // Provider values are passed in constructor order: api, session, params, flavor.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get(), flavorProvider.get());  
  }

  /**
   * Static entry point that wraps the four providers in a new factory.
   */
  public static MetalExchangePresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<Flavor> flavorProvider) {  
    return new MetalExchangePresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider, flavorProvider);
  }

  /**
   * Builds the presenter from values that already exist, without going through any provider.
   */
  public static MetalExchangePresenter newInstance(IsFrontApi api, Session session, IsFrontParams isFrontParams, Flavor flavor) {
    return new MetalExchangePresenter(api, session, isFrontParams, flavor);
  }
}
