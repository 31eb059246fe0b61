/*
 * Builds AutoCardPhoneRegistrationPresenter instances for Dagger from five providers: the JSON API
 * client, Store, Config, Session and GcmClient. The instance method get() resolves every provider
 * when it is called and passes the values to the static newInstance, which calls the presenter
 * constructor in that same parameter order. The static create method builds the factory itself
 * from the providers.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class AutoCardPhoneRegistrationPresenter_Factory implements Factory<AutoCardPhoneRegistrationPresenter> {
  /**
   * Providers are kept rather than resolved values, so nothing is fetched until get() runs.
   */
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Config> configProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<GcmClient> gcmClientProvider;

  public AutoCardPhoneRegistrationPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider, Provider<Config> configProvider,
      Provider<Session> sessionProvider, Provider<GcmClient> gcmClientProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.gcmClientProvider = gcmClientProvider;
  }

  @Override
  public AutoCardPhoneRegistrationPresenter get() {
    // Each call asks every provider again and builds a new presenter, so two calls give two
    // separate presenters.
    return newInstance(jsonApiProvider.get(), storeProvider.get(), configProvider.get(), sessionProvider.get(), gcmClientProvider.get());
  }

  public static AutoCardPhoneRegistrationPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider, Provider<Store> storeProvider,
      Provider<Config> configProvider, Provider<Session> sessionProvider,
      Provider<GcmClient> gcmClientProvider) {
    return new AutoCardPhoneRegistrationPresenter_Factory(jsonApiProvider, storeProvider, configProvider, sessionProvider, gcmClientProvider);
  }

  public static AutoCardPhoneRegistrationPresenter newInstance(
      JsonApi jsonApi, Store store, Config config, Session session, GcmClient gcmClient) {
    return new AutoCardPhoneRegistrationPresenter(jsonApi, store, config, session, gcmClient);
  }
}
