/*
 * Creates CurrencyRatesPresenter for dependency injection. It keeps one provider per constructor
 * argument and queries each of them on every get, so every call builds a new presenter. create
 * wraps a set of providers in a factory, while newInstance calls the constructor directly with
 * ready values.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.cytanex.api.IsFrontApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CurrencyRatesPresenter_Factory implements Factory<CurrencyRatesPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Flavor> flavorProvider;

  public CurrencyRatesPresenter_Factory(Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider,
      Provider<Flavor> flavorProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.flavorProvider = flavorProvider;
  }

  @Override
  public CurrencyRatesPresenter get() {
    // Providers are queried in constructor order; nothing is cached here, so scoping is left to
    // the providers themselves.
    return newInstance(contextProvider.get(), apiProvider.get(), sessionProvider.get(), flavorProvider.get());
  }

  public static CurrencyRatesPresenter_Factory create(Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider,
      Provider<Flavor> flavorProvider) {
    return new CurrencyRatesPresenter_Factory(contextProvider, apiProvider, sessionProvider, flavorProvider);
  }

  public static CurrencyRatesPresenter newInstance(Context context, IsFrontApi api, Session session,
      Flavor flavor) {
    return new CurrencyRatesPresenter(context, api, session, flavor);
  }
}
