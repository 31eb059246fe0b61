/*
 * Builds SbpC2bSubscriptionSignedPresenter for dependency injection. It keeps one provider per
 * constructor argument, and get resolves all four and creates a new presenter on each call. The
 * static create and newInstance build the factory and the presenter directly.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpC2bSubscriptionSignedPresenter_Factory implements Factory<SbpC2bSubscriptionSignedPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public SbpC2bSubscriptionSignedPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public SbpC2bSubscriptionSignedPresenter get() {
    // Provider order must match the constructor's parameter order: api, json api, session, then
    // front params.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static SbpC2bSubscriptionSignedPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new SbpC2bSubscriptionSignedPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * Uses no providers; the caller supplies dependencies that are already built.
   */
  public static SbpC2bSubscriptionSignedPresenter newInstance(IsFrontApi isFrontApi, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
    return new SbpC2bSubscriptionSignedPresenter(isFrontApi, jsonApi, session, isFrontParams);
  }
}
