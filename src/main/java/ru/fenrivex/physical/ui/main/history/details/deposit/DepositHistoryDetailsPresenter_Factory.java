/*
 * Dagger factory that builds a deposit history presenter from three providers. It holds one
 * provider for each constructor argument and resolves them every time get is called, so each call
 * yields a new presenter built from whatever those providers return. The static create and
 * newInstance methods let generated components build the factory or the presenter without the
 * instance path.
 */
package ru.fenrivex.physical.ui.main.history.details.deposit;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

@SuppressWarnings("unchecked")
public final class DepositHistoryDetailsPresenter_Factory
    implements Factory<DepositHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public DepositHistoryDetailsPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  /**
   * Each call builds a fresh presenter; any scoping or reuse has to come from the component that
   * wraps this factory.
   */
  @Override
  public DepositHistoryDetailsPresenter get() {
    return newInstance(
        apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  /**
   * Only stores the providers; none of them is resolved until get runs.
   */
  public static DepositHistoryDetailsPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new DepositHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Calls the presenter's constructor directly, with arguments in the same order: API, session,
   * JSON API.
   */
  public static DepositHistoryDetailsPresenter newInstance(
      IsFrontApi api, Session session, JsonApi jsonApi) {
    return new DepositHistoryDetailsPresenter(api, session, jsonApi);
  }
}
