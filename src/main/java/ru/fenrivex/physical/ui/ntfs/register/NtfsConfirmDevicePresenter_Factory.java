/*
 * Dagger factory for the confirm presenter. It holds one provider for each constructor argument,
 * and on every get it asks all three providers and builds the presenter through newInstance.
 * create is the static way to build the factory, and newInstance builds a presenter from
 * dependencies that are already resolved. The providers follow the constructor's parameter order,
 * so a new constructor dependency needs a matching provider here.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;

public final class NtfsConfirmDevicePresenter_Factory implements Factory<NtfsConfirmDevicePresenter> {
  private final Provider<PushApiClient> pushApiClientProvider;

  private final Provider<Store> storeProvider;

  private final Provider<NotificationsDbHelper> dbHelperProvider;

  public NtfsConfirmDevicePresenter_Factory(Provider<PushApiClient> pushApiClientProvider,
      Provider<Store> storeProvider, Provider<NotificationsDbHelper> dbHelperProvider) {
    this.pushApiClientProvider = pushApiClientProvider;
    this.storeProvider = storeProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public NtfsConfirmDevicePresenter get() {
    // There is no scoping in this class: every get call constructs a new presenter.
    return newInstance(pushApiClientProvider.get(), storeProvider.get(), dbHelperProvider.get());
  }

  public static NtfsConfirmDevicePresenter_Factory create(
      Provider<PushApiClient> pushApiClientProvider, Provider<Store> storeProvider,
      Provider<NotificationsDbHelper> dbHelperProvider) {
    return new NtfsConfirmDevicePresenter_Factory(pushApiClientProvider, storeProvider, dbHelperProvider);
  }

  public static NtfsConfirmDevicePresenter newInstance(PushApiClient pushApiClient, Store store,
      NotificationsDbHelper dbHelper) {
    return new NtfsConfirmDevicePresenter(pushApiClient, store, dbHelper);
  }
}
