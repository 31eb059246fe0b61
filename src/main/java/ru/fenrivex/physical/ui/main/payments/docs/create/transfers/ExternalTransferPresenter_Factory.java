/*
 * Dagger factory that builds ExternalTransferPresenter instances from four providers: the front
 * API, the JSON API, the session and the front parameters. The providers are captured at
 * construction. Each get() call pulls one value from every provider and passes them to
 * newInstance. The static create and newInstance methods let the dependency graph build the
 * factory, or a presenter directly, without going through an instance.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class ExternalTransferPresenter_Factory
    implements Factory<ExternalTransferPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public ExternalTransferPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public ExternalTransferPresenter get() {
    // Each call asks every provider again, so this factory adds no caching of its own, and whether
    // the dependencies are shared depends on how the providers are scoped.
    return newInstance(
        apiProvider.get(),
        jsonApiProvider.get(),
        sessionProvider.get(),
        isFrontParamsProvider.get());
  }

  public static ExternalTransferPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new ExternalTransferPresenter_Factory(
        apiProvider, jsonApiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * The argument order must match the presenter constructor's order of API, JSON API, session and
   * front parameters.
   */
  public static ExternalTransferPresenter newInstance(
      IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
    return new ExternalTransferPresenter(api, jsonApi, session, isFrontParams);
  }
}
