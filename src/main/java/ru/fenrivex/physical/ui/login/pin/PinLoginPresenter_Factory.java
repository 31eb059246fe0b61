/*
 * Builds PinLoginPresenter instances for dependency injection. It keeps one Provider per
 * constructor dependency and, on each get, asks every provider for a value and hands them to
 * newInstance, which calls the presenter's constructor. create is the static way to build the
 * factory from the eight providers. The factory itself holds no presenter, so every get returns a
 * new one.
 */
package ru.fenrivex.physical.ui.login.pin;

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

public final class PinLoginPresenter_Factory implements Factory<PinLoginPresenter> {
  /**
   * Each provider is kept instead of a resolved value so that every get can ask for values afresh.
   */
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Store> storeProvider;

  private final Provider<GcmClient> gcmClientProvider;

  private final Provider<Config> configProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public PinLoginPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {  
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.gcmClientProvider = gcmClientProvider;
    this.configProvider = configProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public PinLoginPresenter get() {  
    // Every call asks all eight providers again; whether the same Session or Store instance comes
    // back depends only on how those providers are set up.
    return newInstance(
        apiProvider.get(), jsonApiProvider.get(), sessionProvider.get(), storeProvider.get(), gcmClientProvider.get(), configProvider.get(), sessionControllerProvider.get(), isFrontParamsProvider.get());
  }

  /**
   * Only wraps the eight providers; none of them is asked for a value until get is called.
   */
  public static PinLoginPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {  
    return new PinLoginPresenter_Factory(
        apiProvider, jsonApiProvider, sessionProvider, storeProvider, gcmClientProvider, configProvider, sessionControllerProvider, isFrontParamsProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, bypassing the providers, and passes
   * them in the presenter constructor's order, with session before store.
   */
  public static PinLoginPresenter newInstance(
      IsFrontApi isFrontApi,
      JsonApi jsonApi,
      Session session,
      Store store,
      GcmClient gcmClient,
      Config config,
      SessionController sessionController,
      IsFrontParams isFrontParams) {  
    return new PinLoginPresenter(
        isFrontApi, jsonApi, session, store, gcmClient, config, sessionController, isFrontParams);
  }
}
