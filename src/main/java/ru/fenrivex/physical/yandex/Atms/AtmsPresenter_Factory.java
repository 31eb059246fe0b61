/*
 * Builds AtmsPresenter instances from an API provider and a LocationManager provider; get()
 * creates a new presenter on every call rather than caching one.
 */
package ru.fenrivex.physical.yandex.Atms;

import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class AtmsPresenter_Factory implements Factory<AtmsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public AtmsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.apiProvider = apiProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public AtmsPresenter get() {
    // Each call pulls fresh values from both providers, API first and then location manager,
    // before constructing.
    return newInstance(apiProvider.get(), locationManagerProvider.get());
  }

  public static AtmsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new AtmsPresenter_Factory(apiProvider, locationManagerProvider);
  }

  /**
   * Static entry point that calls the package-private constructor directly, usable without a
   * factory instance.
   */
  public static AtmsPresenter newInstance(IsFrontApi isFrontApi, LocationManager locationManager) {
    return new AtmsPresenter(isFrontApi, locationManager);
  }
}
