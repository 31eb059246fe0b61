/*
 * Dagger factory that builds FingerprintPresenter from eight providers, one for each constructor
 * argument, passed in the constructor's order.
 */
package ru.fenrivex.physical.ui.login.fp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class FingerprintPresenter_Factory implements Factory<FingerprintPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<GcmClient> gcmClientProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Config> configProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public FingerprintPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    // Providers are stored without being called, so creating the factory resolves no dependency.
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.gcmClientProvider = gcmClientProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public FingerprintPresenter get() {
    // Each get calls every provider again and builds a new presenter; whether the dependencies are
    // shared between presenters depends on the providers' own scopes.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), storeProvider.get(), gcmClientProvider.get(), sessionProvider.get(), configProvider.get(), sessionControllerProvider.get(), isFrontParamsProvider.get());
  }

  public static FingerprintPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    // Static alternative to the constructor that takes the arguments in the same order.
    return new FingerprintPresenter_Factory(apiProvider, jsonApiProvider, storeProvider, gcmClientProvider, sessionProvider, configProvider, sessionControllerProvider, isFrontParamsProvider);
  }

  public static FingerprintPresenter newInstance(
      IsFrontApi api,
      JsonApi jsonApi,
      Store store,
      GcmClient gcmClient,
      Session session,
      Config config,
      SessionController controller,
      IsFrontParams params) {
    // Builds a presenter straight from dependencies that are already resolved, with no providers
    // involved; get delegates here after resolving each provider.
    return new FingerprintPresenter(api, jsonApi, store, gcmClient, session, config, controller, params);
  }
}
