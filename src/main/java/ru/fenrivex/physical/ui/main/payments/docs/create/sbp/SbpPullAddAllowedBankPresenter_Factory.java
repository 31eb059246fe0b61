/*
 * Dagger Factory for SbpPullAddAllowedBankPresenter. get asks each of the four providers for a
 * value on every call and passes them to newInstance, so each call returns a new presenter. create
 * only wraps the providers, and newInstance calls the package-private constructor directly, which
 * works because the factory sits in the same package.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpPullAddAllowedBankPresenter_Factory implements Factory<SbpPullAddAllowedBankPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<Session> sessionProvider;

  public SbpPullAddAllowedBankPresenter_Factory(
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
  public SbpPullAddAllowedBankPresenter get() {
    // Arguments must follow the constructor's order: JsonApi, IsFrontApi, IsFrontParams, Session.
    return newInstance(jsonApiProvider.get(), apiProvider.get(), isFrontParamsProvider.get(), sessionProvider.get());
  }

  public static SbpPullAddAllowedBankPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<Session> sessionProvider) {
    return new SbpPullAddAllowedBankPresenter_Factory(jsonApiProvider, apiProvider, isFrontParamsProvider, sessionProvider);
  }

  public static SbpPullAddAllowedBankPresenter newInstance(JsonApi jsonApi,
      IsFrontApi api, IsFrontParams isFrontParams, Session session) {
    return new SbpPullAddAllowedBankPresenter(jsonApi, api, isFrontParams, session);
  }
}
