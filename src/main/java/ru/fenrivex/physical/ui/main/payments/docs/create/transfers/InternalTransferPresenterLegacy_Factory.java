/*
 * Dagger factory for InternalTransferPresenterLegacy. It holds providers for the front API, JSON
 * API, session and front parameters. get() reads one value from each provider and passes them to
 * newInstance, which calls the presenter's injected constructor. The static create builds the
 * factory from the four providers for the dependency graph.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class InternalTransferPresenterLegacy_Factory
    implements Factory<InternalTransferPresenterLegacy> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public InternalTransferPresenterLegacy_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public InternalTransferPresenterLegacy get() {
    // Every call takes fresh values from the providers, so whether the presenters share
    // dependencies depends on how the providers are scoped.
    return newInstance(
        apiProvider.get(),
        jsonApiProvider.get(),
        sessionProvider.get(),
        isFrontParamsProvider.get());
  }

  public static InternalTransferPresenterLegacy_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new InternalTransferPresenterLegacy_Factory(
        apiProvider, jsonApiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * The parameters are in the same order as the presenter constructor, which passes the first
   * three to AbstractPeriodicDocumentPresenter.
   */
  public static InternalTransferPresenterLegacy newInstance(
      IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
    return new InternalTransferPresenterLegacy(api, jsonApi, session, isFrontParams);
  }
}
