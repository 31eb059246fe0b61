/*
 * Builds SbpC2CVerifyPresenter instances by taking one value from each of five injected providers
 * and passing them, in a fixed order, to the presenter constructor. get() resolves the providers
 * on every call, so each call yields a separate presenter. create() wraps a set of providers into
 * a factory, and newInstance() builds a presenter from values that are already resolved.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

@SuppressWarnings("WeakerAccess")
public final class SbpC2CVerifyPresenter_Factory implements Factory<SbpC2CVerifyPresenter> {
  /**
   * Providers are held instead of values, so each dependency is resolved when get() runs rather
   * than when the factory is built.
   */
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  private final Provider<Store> storeProvider;

  public SbpC2CVerifyPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider,
      Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<Store> storeProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public SbpC2CVerifyPresenter get() {
    // The argument order must match the presenter constructor: API, JSON API, session, auth code
    // manager, store.
    return newInstance(
        apiProvider.get(),
        jsonApiProvider.get(),
        sessionProvider.get(),
        authCodeManagerProvider.get(),
        storeProvider.get());
  }

  public static SbpC2CVerifyPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider,
      Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<Store> storeProvider) {
    return new SbpC2CVerifyPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider, authCodeManagerProvider, storeProvider);
  }

  /**
   * Builds the presenter from ready values with no provider lookup; get() delegates here after
   * resolving each provider.
   */
  public static SbpC2CVerifyPresenter newInstance(
      IsFrontApi api,
      JsonApi jsonApi,
      Session session,
      AuthCodeManager authCodeManager,
      Store store) {
    return new SbpC2CVerifyPresenter(api, jsonApi, session, authCodeManager, store);
  }
}
