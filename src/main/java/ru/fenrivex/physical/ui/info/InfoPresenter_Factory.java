/*
 * Dagger factory that builds an InfoPresenter from nine injected dependencies. Each dependency is
 * held as a Provider rather than as a value, so get() resolves all nine at call time and passes
 * them in constructor order to newInstance, which calls the InfoPresenter constructor directly.
 * create() wraps a set of providers in a factory without resolving any of them. newInstance()
 * builds a presenter from values that are already resolved, without going through providers.
 */
package ru.fenrivex.physical.ui.info;

import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.updater.AppUpdater;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  /**
   * There is one provider per InfoPresenter constructor parameter, each set once in the
   * constructor and never reassigned.
   */
  private final Provider<Config> configProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Flavor> flavorProvider;

  private final Provider<AppUpdater> appUpdaterProvider;

  private final Provider<Store> storeProvider;

  private final Provider<GcmClient> gcmClientProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Session> sessionProvider;

  public InfoPresenter_Factory(
      Provider<Config> configProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<Flavor> flavorProvider,
      Provider<AppUpdater> appUpdaterProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider) {
    this.configProvider = configProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.apiProvider = apiProvider;
    this.flavorProvider = flavorProvider;
    this.appUpdaterProvider = appUpdaterProvider;
    this.storeProvider = storeProvider;
    this.gcmClientProvider = gcmClientProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call asks every provider again and constructs a new InfoPresenter, so the factory keeps
   * no instance of its own. Whether dependencies are shared between presenters depends only on
   * what each provider returns.
   */
  @Override
  public InfoPresenter get() {
    return newInstance(
        configProvider.get(),
        isFrontParamsProvider.get(),
        apiProvider.get(),
        flavorProvider.get(),
        appUpdaterProvider.get(),
        storeProvider.get(),
        gcmClientProvider.get(),
        locationManagerProvider.get(),
        sessionProvider.get());
  }

  /**
   * Static counterpart of the constructor. It only stores the providers and calls none of them, so
   * no dependency is created until get() runs.
   */
  public static InfoPresenter_Factory create(
      Provider<Config> configProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<Flavor> flavorProvider,
      Provider<AppUpdater> appUpdaterProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider) {
    return new InfoPresenter_Factory(
        configProvider,
        isFrontParamsProvider,
        apiProvider,
        flavorProvider,
        appUpdaterProvider,
        storeProvider,
        gcmClientProvider,
        locationManagerProvider,
        sessionProvider);
  }

  /**
   * Passes its arguments straight through, in the same order the InfoPresenter constructor
   * declares them.
   */
  public static InfoPresenter newInstance(Config config, IsFrontParams isFrontParams,
      IsFrontApi api, Flavor flavor, AppUpdater appUpdater, Store store, GcmClient gcmClient,
      LocationManager locationManager, Session session) {
    return new InfoPresenter(config, isFrontParams, api, flavor, appUpdater, store,
        gcmClient, locationManager, session);
  }
}
