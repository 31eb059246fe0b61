/*
 * Dagger factory for CloseDepositPetitionPresenter, which needs only the API client and the
 * session. create wraps the two providers. get resolves them on each call and passes the results
 * to newInstance, which always constructs a new presenter, so each get returns a separate
 * instance.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class CloseDepositPetitionPresenter_Factory implements Factory<CloseDepositPetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public CloseDepositPetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CloseDepositPetitionPresenter get() {
    // The argument order matches the presenter constructor (api, then session).
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static CloseDepositPetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new CloseDepositPetitionPresenter_Factory(apiProvider, sessionProvider);
  }

  public static CloseDepositPetitionPresenter newInstance(IsFrontApi api, Session session) {
    return new CloseDepositPetitionPresenter(api, session);
  }
}
