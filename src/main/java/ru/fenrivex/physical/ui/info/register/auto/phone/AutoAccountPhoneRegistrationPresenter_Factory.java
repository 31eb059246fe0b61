/*
 * Creates AutoAccountPhoneRegistrationPresenter instances from five providers, one for each
 * constructor dependency. get() calls every provider once and passes the values to newInstance, so
 * each call returns a new presenter built from what the providers return at that moment. create
 * builds the factory from the same five providers.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class AutoAccountPhoneRegistrationPresenter_Factory implements Factory<AutoAccountPhoneRegistrationPresenter> {
  /**
   * Providers are kept instead of values, so the dependencies are resolved only when get() runs.
   */
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Config> configProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<GcmClient> gcmClientProvider;

  public AutoAccountPhoneRegistrationPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider, Provider<Config> configProvider,
      Provider<Session> sessionProvider, Provider<GcmClient> gcmClientProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.gcmClientProvider = gcmClientProvider;
  }

  @Override
  public AutoAccountPhoneRegistrationPresenter get() {
    // Provider order must match the constructor's parameter order: jsonApi, store, config,
    // session, gcmClient.
    return newInstance(jsonApiProvider.get(), storeProvider.get(), configProvider.get(), sessionProvider.get(), gcmClientProvider.get());
  }

  public static AutoAccountPhoneRegistrationPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider, Provider<Store> storeProvider,
      Provider<Config> configProvider, Provider<Session> sessionProvider,
      Provider<GcmClient> gcmClientProvider) {
    return new AutoAccountPhoneRegistrationPresenter_Factory(jsonApiProvider, storeProvider, configProvider, sessionProvider, gcmClientProvider);
  }

  public static AutoAccountPhoneRegistrationPresenter newInstance(JsonApi jsonApi, Store store,
      Config config, Session session, GcmClient gcmClient) {
    // Plain constructor call, usable without any provider.
    return new AutoAccountPhoneRegistrationPresenter(jsonApi, store, config, session, gcmClient);
  }
}
