/*
 * Dagger Factory for SbpPullConfirmPresenter. get takes a fresh value from each of the four
 * providers on every call and builds a new presenter through newInstance. create only wraps the
 * providers, and newInstance reaches the package-private constructor because this class shares its
 * package.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpPullConfirmPresenter_Factory implements Factory<SbpPullConfirmPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  public SbpPullConfirmPresenter_Factory(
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
  public SbpPullConfirmPresenter get() {
    // Arguments follow the constructor's order: JsonApi, IsFrontApi, IsFrontParams, Session.
    return newInstance(jsonApiProvider.get(), apiProvider.get(), isFrontParamsProvider.get(), sessionProvider.get());
  }

  public static SbpPullConfirmPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontApi> apiProvider, Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Session> sessionProvider) {
    return new SbpPullConfirmPresenter_Factory(jsonApiProvider, apiProvider, isFrontParamsProvider, sessionProvider);
  }

  public static SbpPullConfirmPresenter newInstance(JsonApi jsonApi, IsFrontApi api,
      IsFrontParams isFrontParams, Session session) {
    return new SbpPullConfirmPresenter(jsonApi, api, isFrontParams, session);
  }
}
