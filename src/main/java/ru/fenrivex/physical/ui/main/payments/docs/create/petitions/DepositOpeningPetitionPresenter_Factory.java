/*
 * Dagger factory for DepositOpeningPetitionPresenter, which needs four dependencies: the API
 * client, the session, the JSON API and the parameter store that supplies the deposit agreement
 * link. create wraps the four providers without resolving them. get resolves all four each time it
 * is called and hands them to newInstance. newInstance always calls the presenter constructor, so
 * every get returns a new presenter built from the providers' current values.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class DepositOpeningPetitionPresenter_Factory implements Factory<DepositOpeningPetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public DepositOpeningPetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public DepositOpeningPetitionPresenter get() {
    // The providers are resolved in constructor order (api, session, jsonApi, isFrontParams).
    // Reordering them would pass a value to the wrong parameter only where the types match, and
    // otherwise fails to compile.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  public static DepositOpeningPetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new DepositOpeningPetitionPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider, isFrontParamsProvider);
  }

  public static DepositOpeningPetitionPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi, IsFrontParams isFrontParams) {
    return new DepositOpeningPetitionPresenter(api, session, jsonApi, isFrontParams);
  }
}
