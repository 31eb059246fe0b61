/*
 * Dagger factory that creates BudgetTransferPresenter objects from four providers: IsFrontApi,
 * JsonApi, Session and IsFrontParams. create wraps the providers in a factory, get() resolves them
 * and builds a presenter, and newInstance constructs one directly from resolved values.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class BudgetTransferPresenter_Factory implements Factory<BudgetTransferPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public BudgetTransferPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public BudgetTransferPresenter get() {
    // All four providers are resolved on each get(), so each call constructs a new presenter from
    // whatever the providers return at that moment.
    return newInstance(
        apiProvider.get(),
        jsonApiProvider.get(),
        sessionProvider.get(),
        isFrontParamsProvider.get());
  }

  public static BudgetTransferPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new BudgetTransferPresenter_Factory(
        apiProvider, jsonApiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * Builds the presenter directly from resolved values without going through the providers; the
   * argument order matches the presenter constructor.
   */
  public static BudgetTransferPresenter newInstance(
      IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
    return new BudgetTransferPresenter(api, jsonApi, session, isFrontParams);
  }
}
