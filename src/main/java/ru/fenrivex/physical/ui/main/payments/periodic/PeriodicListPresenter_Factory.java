/*
 * Dagger factory for PeriodicListPresenter. get asks the JsonApi and Session providers for a value
 * on each call and passes them, in that order, to newInstance. newInstance can reach the
 * package-private constructor because it is in the same package. create wraps the two providers in
 * a new factory.
 */
package ru.fenrivex.physical.ui.main.payments.periodic;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class PeriodicListPresenter_Factory implements Factory<PeriodicListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public PeriodicListPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PeriodicListPresenter get() {
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static PeriodicListPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new PeriodicListPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  public static PeriodicListPresenter newInstance(JsonApi jsonApi, Session session) {
    return new PeriodicListPresenter(jsonApi, session);
  }
}
