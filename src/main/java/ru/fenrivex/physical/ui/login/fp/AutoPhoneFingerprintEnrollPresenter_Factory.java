/*
 * Builds AutoPhoneFingerprintEnrollPresenter for dependency injection from providers of JsonApi,
 * Store and Session.
 */
package ru.fenrivex.physical.ui.login.fp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class AutoPhoneFingerprintEnrollPresenter_Factory implements Factory<AutoPhoneFingerprintEnrollPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  public AutoPhoneFingerprintEnrollPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AutoPhoneFingerprintEnrollPresenter get() {
    // Each get() reads all three providers and constructs a new presenter; no instance is cached
    // here.
    return newInstance(jsonApiProvider.get(), storeProvider.get(), sessionProvider.get());
  }

  /**
   * create only wraps the providers; no dependency is requested until get() is called.
   */
  public static AutoPhoneFingerprintEnrollPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider, Provider<Store> storeProvider,
      Provider<Session> sessionProvider) {
    return new AutoPhoneFingerprintEnrollPresenter_Factory(jsonApiProvider, storeProvider, sessionProvider);
  }

  /**
   * newInstance takes ready dependencies, so callers can build the presenter without providers.
   */
  public static AutoPhoneFingerprintEnrollPresenter newInstance(JsonApi jsonApi, Store store,
      Session session) {
    return new AutoPhoneFingerprintEnrollPresenter(jsonApi, store, session);
  }
}
