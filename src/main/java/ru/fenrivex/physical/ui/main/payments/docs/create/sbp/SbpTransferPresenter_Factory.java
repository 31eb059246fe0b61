/*
 * Creates SbpTransferPresenter objects from four providers for the dependency injector. The
 * providers are stored at construction. Each get() asks every one of them for a value and passes
 * the four values, in constructor order, to newInstance.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpTransferPresenter_Factory implements Factory<SbpTransferPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  public SbpTransferPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SbpTransferPresenter get() {
    return newInstance(
        apiProvider.get(),
        jsonApiProvider.get(),
        isFrontParamsProvider.get(),
        sessionProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same four providers.
   */
  public static SbpTransferPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Session> sessionProvider) {
    return new SbpTransferPresenter_Factory(
        apiProvider, jsonApiProvider, isFrontParamsProvider, sessionProvider);
  }

  /**
   * Calls the package-private constructor from the same package; the arguments must stay in the
   * order api, jsonApi, isFrontParams, session to match it.
   */
  public static SbpTransferPresenter newInstance(
      IsFrontApi api,
      JsonApi jsonApi,
      IsFrontParams isFrontParams,
      Session session) {
    return new SbpTransferPresenter(api, jsonApi, isFrontParams, session);
  }
}
