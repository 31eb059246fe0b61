/*
 * Fills the five injected fields of PmHcmListenerService from Dagger providers. create wraps the
 * providers in an injector, and injectMembers asks every provider for a value on each call and
 * assigns the values through the static setters in a fixed order. Whether a call returns a new or
 * a shared object depends on the provider. The setters write the service's package-private fields
 * directly, which works only because this class sits in the same package.
 */
package ru.fenrivex.physical.hcm;

import androidx.core.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;

@SuppressWarnings({
    "cast",
    "RedundantCast"
})
public final class PmHcmListenerService_MembersInjector implements MembersInjector<PmHcmListenerService> {
  // One provider per injected field, kept for the injector's lifetime and queried again on every
  // injectMembers call.
  private final Provider<PushApiClient> pushApiClientProvider;

  private final Provider<NotificationsDbHelper> dbHelperProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<Store> storeProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  public PmHcmListenerService_MembersInjector(Provider<PushApiClient> pushApiClientProvider,
      Provider<NotificationsDbHelper> dbHelperProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<Store> storeProvider, Provider<AuthCodeManager> authCodeManagerProvider) {
    this.pushApiClientProvider = pushApiClientProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.storeProvider = storeProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
  }

  // Static factory that returns the injector through the MembersInjector interface, passing the
  // providers on in constructor order.
  public static MembersInjector<PmHcmListenerService> create(
      Provider<PushApiClient> pushApiClientProvider, Provider<NotificationsDbHelper> dbHelperProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider, Provider<Store> storeProvider,
      Provider<AuthCodeManager> authCodeManagerProvider) {
    return new PmHcmListenerService_MembersInjector(pushApiClientProvider, dbHelperProvider, notificationManagerProvider, storeProvider, authCodeManagerProvider);
  }

  // Fields are set in order: push client, database helper, notification manager, store, then auth
  // code manager; a provider that throws stops the sequence and leaves the later fields unset.
  @Override
  public void injectMembers(PmHcmListenerService instance) {
    injectPushApiClient(instance, pushApiClientProvider.get());
    injectDbHelper(instance, dbHelperProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectStore(instance, storeProvider.get());
    injectAuthCodeManager(instance, authCodeManagerProvider.get());
  }

  // Each static setter assigns a single field and can be called on its own without touching the
  // others.
  public static void injectPushApiClient(PmHcmListenerService instance, PushApiClient pushApiClient) {
    instance.pushApiClient = pushApiClient;
  }

  public static void injectDbHelper(PmHcmListenerService instance,
      NotificationsDbHelper dbHelper) {
    instance.dbHelper = dbHelper;
  }

  public static void injectNotificationManager(PmHcmListenerService instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectStore(PmHcmListenerService instance, Store store) {
    instance.store = store;
  }

  public static void injectAuthCodeManager(PmHcmListenerService instance,
      AuthCodeManager authCodeManager) {
    instance.authCodeManager = authCodeManager;
  }
}
