/*
 * Creates SbpCreateSubscriptionPresenter instances for dependency injection. It keeps one provider
 * for each of the four constructor arguments. get asks each provider for a value at call time and
 * builds a new presenter with them, while the static create and newInstance build the factory or
 * the presenter directly. The argument order in every method follows the presenter constructor:
 * api, isFrontApi, session, isFrontParams.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpCreateSubscriptionPresenter_Factory implements Factory<SbpCreateSubscriptionPresenter> {
  private final Provider<JsonApi> apiProvider;

  private final Provider<IsFrontApi> isFrontApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public SbpCreateSubscriptionPresenter_Factory(Provider<JsonApi> apiProvider,
      Provider<IsFrontApi> isFrontApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.isFrontApiProvider = isFrontApiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public SbpCreateSubscriptionPresenter get() {
    // Each call yields a new presenter; whether the dependencies are shared depends on what the
    // providers return.
    return newInstance(apiProvider.get(), isFrontApiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static SbpCreateSubscriptionPresenter_Factory create(Provider<JsonApi> apiProvider,
      Provider<IsFrontApi> isFrontApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    // Same as the constructor, offered as a static entry point.
    return new SbpCreateSubscriptionPresenter_Factory(apiProvider, isFrontApiProvider, sessionProvider, isFrontParamsProvider);
  }

  public static SbpCreateSubscriptionPresenter newInstance(JsonApi api, IsFrontApi isFrontApi,
      Session session, IsFrontParams isFrontParams) {
    // Builds the presenter directly from ready values without going through providers.
    return new SbpCreateSubscriptionPresenter(api, isFrontApi, session, isFrontParams);
  }
}
