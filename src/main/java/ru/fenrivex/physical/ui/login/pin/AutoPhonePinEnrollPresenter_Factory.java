/*
 * Builds AutoPhonePinEnrollPresenter instances for Dagger from three providers. get pulls one
 * JsonApi, Store and Session and passes them to newInstance, which calls the constructor with the
 * same arguments in the same order. create is the static entry point that wraps the providers.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class AutoPhonePinEnrollPresenter_Factory implements Factory<AutoPhonePinEnrollPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  public AutoPhonePinEnrollPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AutoPhonePinEnrollPresenter get() {
    // Each call builds a new presenter; only the dependencies may be shared, depending on their
    // providers.
    return newInstance(jsonApiProvider.get(), storeProvider.get(), sessionProvider.get());
  }

  public static AutoPhonePinEnrollPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    return new AutoPhonePinEnrollPresenter_Factory(jsonApiProvider, storeProvider, sessionProvider);
  }

  public static AutoPhonePinEnrollPresenter newInstance(JsonApi jsonApi, Store store,
      Session session) {
    return new AutoPhonePinEnrollPresenter(jsonApi, store, session);
  }
}
