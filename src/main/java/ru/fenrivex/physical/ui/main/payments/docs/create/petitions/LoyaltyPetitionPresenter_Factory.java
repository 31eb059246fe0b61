/*
 * Dagger factory that builds LoyaltyPetitionPresenter from three providers: the API, the session
 * and the front parameters. get resolves every provider at the moment it is called.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class LoyaltyPetitionPresenter_Factory implements Factory<LoyaltyPetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public LoyaltyPetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public LoyaltyPetitionPresenter get() {
    // Each get call invokes the constructor, so every call returns a new presenter built from
    // whatever the providers return at that moment.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static LoyaltyPetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new LoyaltyPetitionPresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * Static entry point used by generated code when it already holds the dependencies.
   */
  public static LoyaltyPetitionPresenter newInstance(IsFrontApi api, Session session,
      IsFrontParams isFrontParams) {
    return new LoyaltyPetitionPresenter(api, session, isFrontParams);
  }
}
