/*
 * Dagger factory for the register presenter. Each get asks the push client, store and GCM client
 * providers for a value and constructs a new presenter from them through newInstance. The static
 * create and newInstance offer the same two steps without an instance.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;

public final class NtfsRegisterDevicePresenter_Factory implements Factory<NtfsRegisterDevicePresenter> {
  private final Provider<PushApiClient> pushApiClientProvider;

  private final Provider<Store> storeProvider;

  private final Provider<GcmClient> gcmClientProvider;

  public NtfsRegisterDevicePresenter_Factory(Provider<PushApiClient> pushApiClientProvider,
      Provider<Store> storeProvider, Provider<GcmClient> gcmClientProvider) {
    this.pushApiClientProvider = pushApiClientProvider;
    this.storeProvider = storeProvider;
    this.gcmClientProvider = gcmClientProvider;
  }

  @Override
  public NtfsRegisterDevicePresenter get() {
    // Providers are read in constructor-parameter order; nothing is cached between calls.
    return newInstance(pushApiClientProvider.get(), storeProvider.get(), gcmClientProvider.get());
  }

  public static NtfsRegisterDevicePresenter_Factory create(
      Provider<PushApiClient> pushApiClientProvider, Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider) {
    return new NtfsRegisterDevicePresenter_Factory(pushApiClientProvider, storeProvider, gcmClientProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, skipping the providers.
   */
  public static NtfsRegisterDevicePresenter newInstance(PushApiClient pushApiClient, Store store,
      GcmClient gcmClient) {
    return new NtfsRegisterDevicePresenter(pushApiClient, store, gcmClient);
  }
}
