/*
 * Builds AutoRegistrationPresenter instances for dependency injection from two providers, one for
 * the JSON API client and one for the store. get() takes a value from each provider and passes
 * both to newInstance, which calls the constructor; create is the static way to wrap two providers
 * in a factory.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;

public final class AutoRegistrationPresenter_Factory implements Factory<AutoRegistrationPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Store> storeProvider;

  public AutoRegistrationPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AutoRegistrationPresenter get() {
    // Both providers are asked on every call, so each get() returns a new presenter.
    return newInstance(jsonApiProvider.get(), storeProvider.get());
  }

  public static AutoRegistrationPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<Store> storeProvider) {
    return new AutoRegistrationPresenter_Factory(jsonApiProvider, storeProvider);
  }

  public static AutoRegistrationPresenter newInstance(JsonApi jsonApi, Store store) {
    return new AutoRegistrationPresenter(jsonApi, store);
  }
}
