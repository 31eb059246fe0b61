/*
 * Supplies SbpQrTransferPresenter instances for dependency injection. get() takes a Session,
 * IsFrontApi, JsonApi and IsFrontParams from their providers and passes them to the constructor,
 * building a new presenter on each call. create only wraps the providers, and newInstance builds a
 * presenter from values already in hand.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpQrTransferPresenter_Factory implements Factory<SbpQrTransferPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontApi> isFrontApiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public SbpQrTransferPresenter_Factory(
      Provider<Session> sessionProvider,
      Provider<IsFrontApi> isFrontApiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.isFrontApiProvider = isFrontApiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public SbpQrTransferPresenter get() {
    // Argument order follows this constructor, which takes Session first and IsFrontParams last,
    // unlike SbpPullPresenter's constructor.
    return newInstance(
        sessionProvider.get(),
        isFrontApiProvider.get(),
        jsonApiProvider.get(),
        isFrontParamsProvider.get());
  }

  public static SbpQrTransferPresenter_Factory create(
      Provider<Session> sessionProvider,
      Provider<IsFrontApi> isFrontApiProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new SbpQrTransferPresenter_Factory(
        sessionProvider, isFrontApiProvider, jsonApiProvider, isFrontParamsProvider);
  }

  public static SbpQrTransferPresenter newInstance(
      Session session, IsFrontApi api, JsonApi jsonApi, IsFrontParams isFrontParams) {
    return new SbpQrTransferPresenter(session, api, jsonApi, isFrontParams);
  }
}
