/*
 * Dagger factory for LoanRepayPresenter. It keeps providers for the front API, the JSON API and
 * the session. get() takes one value from each and builds a presenter through newInstance, while
 * the static create wraps the three providers in a new factory.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class LoanRepayPresenter_Factory
    implements Factory<LoanRepayPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public LoanRepayPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoanRepayPresenter get() {
    // The values are passed in the order the constructor expects: front API, JSON API, then
    // session.
    return newInstance(
        apiProvider.get(),
        jsonApiProvider.get(),
        sessionProvider.get());
  }

  public static LoanRepayPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new LoanRepayPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  public static LoanRepayPresenter newInstance(
      IsFrontApi api, JsonApi jsonApi, Session session) {
    return new LoanRepayPresenter(api, jsonApi, session);
  }
}
