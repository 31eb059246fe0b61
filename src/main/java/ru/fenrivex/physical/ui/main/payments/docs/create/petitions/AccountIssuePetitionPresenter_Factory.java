/*
 * Dagger factory that builds an AccountIssuePetitionPresenter from three providers for the API
 * client, the session and the JSON API. The static create wraps the providers. Each get call
 * resolves all three providers at that moment and passes the results to newInstance. newInstance
 * always calls the constructor, so every get returns a fresh presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class AccountIssuePetitionPresenter_Factory implements Factory<AccountIssuePetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public AccountIssuePetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public AccountIssuePetitionPresenter get() {
    // The providers are resolved in the constructor's parameter order (api, session, jsonApi), so
    // the arguments line up with the presenter's signature.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static AccountIssuePetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new AccountIssuePetitionPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  public static AccountIssuePetitionPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new AccountIssuePetitionPresenter(api, session, jsonApi);
  }
}
