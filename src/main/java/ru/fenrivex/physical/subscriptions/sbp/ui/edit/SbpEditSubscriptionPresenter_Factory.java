/*
 * A Dagger factory for SbpEditSubscriptionPresenter. It holds one provider per constructor
 * dependency; every get call takes a value from each provider and calls the constructor, so each
 * call returns a new presenter. create builds the factory, and newInstance is the direct
 * constructor path that get uses.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpEditSubscriptionPresenter_Factory implements Factory<SbpEditSubscriptionPresenter> {
  private final Provider<JsonApi> apiProvider;

  private final Provider<IsFrontApi> isFrontApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  /**
   * Keeps the providers and does not resolve them until get is called.
   */
  public SbpEditSubscriptionPresenter_Factory(Provider<JsonApi> apiProvider,
      Provider<IsFrontApi> isFrontApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.isFrontApiProvider = isFrontApiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public SbpEditSubscriptionPresenter get() {
    // Argument order has to match the presenter constructor: api, isFrontApi, session,
    // isFrontParams. Whether each value is new per call depends on how its provider is scoped.
    return newInstance(apiProvider.get(), isFrontApiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static SbpEditSubscriptionPresenter_Factory create(Provider<JsonApi> apiProvider,
      Provider<IsFrontApi> isFrontApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new SbpEditSubscriptionPresenter_Factory(apiProvider, isFrontApiProvider, sessionProvider, isFrontParamsProvider);
  }

  public static SbpEditSubscriptionPresenter newInstance(JsonApi api, IsFrontApi isFrontApi,
      Session session, IsFrontParams isFrontParams) {
    return new SbpEditSubscriptionPresenter(api, isFrontApi, session, isFrontParams);
  }
}
