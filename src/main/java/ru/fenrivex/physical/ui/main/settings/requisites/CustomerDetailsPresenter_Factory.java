/*
 * A Dagger Factory that builds a new CustomerDetailsPresenter on each get(), taking a Session and
 * a JsonApi from the providers every time.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class CustomerDetailsPresenter_Factory implements Factory<CustomerDetailsPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public CustomerDetailsPresenter_Factory(Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CustomerDetailsPresenter get() {
    // Provider values are fetched at call time, so each presenter gets whatever the providers
    // return at that moment.
    return newInstance(sessionProvider.get(), jsonApiProvider.get());
  }

  /**
   * Only stores the providers; no presenter is built until get() is called.
   */
  public static CustomerDetailsPresenter_Factory create(Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new CustomerDetailsPresenter_Factory(sessionProvider, jsonApiProvider);
  }

  public static CustomerDetailsPresenter newInstance(Session session,
      JsonApi jsonApi) {
    return new CustomerDetailsPresenter(session, jsonApi);
  }
}
