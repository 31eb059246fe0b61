/*
 * Dagger Factory that builds SplashPresenter from four Providers. create stores the providers.
 * Each get() pulls one value from every provider and passes them to newInstance, which calls the
 * constructor directly. The arguments keep the constructor's order: api, config, store, session.
 */
package ru.fenrivex.physical.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Config> configProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  public SplashPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Config> configProvider,
      Provider<Store> storeProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call constructs a new presenter and asks each provider again; nothing is cached here.
   */
  @Override
  public SplashPresenter get() {
    return newInstance(
        apiProvider.get(), configProvider.get(), storeProvider.get(), sessionProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Config> configProvider,
      Provider<Store> storeProvider,
      Provider<Session> sessionProvider) {
    return new SplashPresenter_Factory(
        apiProvider, configProvider, storeProvider, sessionProvider);
  }

  public static SplashPresenter newInstance(
      IsFrontApi api, Config config, Store store, Session session) {
    return new SplashPresenter(api, config, store, session);
  }
}
