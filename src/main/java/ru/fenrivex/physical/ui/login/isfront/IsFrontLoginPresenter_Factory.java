/*
 * Dagger Factory for IsFrontLoginPresenter that holds one Provider for each constructor
 * dependency. get() draws one value from each provider and passes them to the constructor in its
 * parameter order. A change to the constructor's parameters must be matched in the fields, in both
 * static methods and in the argument order, or the wrong dependency would be passed.
 */
package ru.fenrivex.physical.ui.login.isfront;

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

public final class IsFrontLoginPresenter_Factory implements Factory<IsFrontLoginPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<GcmClient> gcmClientProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Config> configProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public IsFrontLoginPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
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
  public IsFrontLoginPresenter get() {
    // Each call builds a new presenter and asks every provider again, so the providers' own
    // scoping decides whether dependencies are shared between presenters.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), storeProvider.get(), gcmClientProvider.get(), sessionProvider.get(), configProvider.get(), sessionControllerProvider.get(), isFrontParamsProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is created until get() is called.
   */
  public static IsFrontLoginPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider,
      Provider<GcmClient> gcmClientProvider,
      Provider<Session> sessionProvider,
      Provider<Config> configProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new IsFrontLoginPresenter_Factory(apiProvider, jsonApiProvider, storeProvider, gcmClientProvider, sessionProvider, configProvider, sessionControllerProvider, isFrontParamsProvider);
  }

  /**
   * Builds a presenter directly from ready instances and bypasses the providers entirely.
   */
  public static IsFrontLoginPresenter newInstance(IsFrontApi api, JsonApi jsonApi, Store store,
      GcmClient client, Session session, Config config, SessionController sessionController,
      IsFrontParams isFrontParams) {
    return new IsFrontLoginPresenter(api, jsonApi, store, client, session, config, sessionController, isFrontParams);
  }
}
