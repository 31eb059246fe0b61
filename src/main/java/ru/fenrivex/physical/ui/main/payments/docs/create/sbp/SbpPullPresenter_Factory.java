/*
 * Supplies SbpPullPresenter instances for dependency injection by taking a JsonApi, IsFrontApi,
 * IsFrontParams and Session from their providers and passing them to the presenter's constructor.
 * Each get() call asks every provider again and builds a new presenter. create only wraps the
 * providers, and newInstance builds a presenter from values already in hand.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpPullPresenter_Factory implements Factory<SbpPullPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  public SbpPullPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.apiProvider = apiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SbpPullPresenter get() {
    // Provider order must match the constructor's parameter order, with JsonApi first and Session
    // last.
    return newInstance(
        jsonApiProvider.get(), apiProvider.get(), isFrontParamsProvider.get(), sessionProvider.get());
  }

  public static SbpPullPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Session> sessionProvider) {
    return new SbpPullPresenter_Factory(
        jsonApiProvider, apiProvider, isFrontParamsProvider, sessionProvider);
  }

  public static SbpPullPresenter newInstance(
      JsonApi jsonApi, IsFrontApi api, IsFrontParams isFrontParams, Session session) {
    return new SbpPullPresenter(jsonApi, api, isFrontParams, session);
  }
}
