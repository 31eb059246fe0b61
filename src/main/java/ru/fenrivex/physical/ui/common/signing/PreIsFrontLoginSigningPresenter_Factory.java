/*
 * Builds PreIsFrontLoginSigningPresenter for Dagger from six providers. The constructor and create
 * only store the providers without calling them, so nothing is resolved until get(). Each get()
 * asks every provider for a value and passes them to newInstance, so every call makes a new
 * presenter from whatever the providers return. newInstance calls the presenter constructor
 * directly, in its order of code manager, API, parameters, JSON API, store and session.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class PreIsFrontLoginSigningPresenter_Factory implements Factory<PreIsFrontLoginSigningPresenter> {
  private final Provider<AuthCodeManager> authCodeManagerProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  public PreIsFrontLoginSigningPresenter_Factory(Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<IsFrontApi> apiProvider, Provider<IsFrontParams> isFrontParamsProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Store> storeProvider,
      Provider<Session> sessionProvider) {
    this.authCodeManagerProvider = authCodeManagerProvider;
    this.apiProvider = apiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PreIsFrontLoginSigningPresenter get() {
    // Provider values are fetched in the presenter constructor's parameter order; a change to that
    // constructor has to be mirrored here and in newInstance.
    return newInstance(
        authCodeManagerProvider.get(),
        apiProvider.get(),
        isFrontParamsProvider.get(),
        jsonApiProvider.get(),
        storeProvider.get(),
        sessionProvider.get());
  }

  public static PreIsFrontLoginSigningPresenter_Factory create(
      Provider<AuthCodeManager> authCodeManagerProvider, Provider<IsFrontApi> apiProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    return new PreIsFrontLoginSigningPresenter_Factory(authCodeManagerProvider, apiProvider, isFrontParamsProvider, jsonApiProvider, storeProvider, sessionProvider);
  }

  /**
   * Takes already resolved instances, so callers that hold them need no providers.
   */
  public static PreIsFrontLoginSigningPresenter newInstance(AuthCodeManager codeManager,
      IsFrontApi api, IsFrontParams isFrontParams, JsonApi jsonApi, Store store, Session session) {
    return new PreIsFrontLoginSigningPresenter(codeManager, api, isFrontParams, jsonApi, store, session);
  }
}
