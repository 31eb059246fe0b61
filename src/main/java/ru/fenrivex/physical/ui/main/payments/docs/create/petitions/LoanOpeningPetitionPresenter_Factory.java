/*
 * Dagger factory for the loan-opening presenter, holding one provider per constructor argument.
 * Each get() call pulls a value from every provider and builds a new presenter with them. The
 * static create and newInstance methods give the same two steps without an existing factory
 * instance.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanOpeningPetitionPresenter_Factory implements Factory<LoanOpeningPetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public LoanOpeningPetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoanOpeningPetitionPresenter get() {
    // Providers are read on every call, so the providers decide whether dependencies are shared
    // between presenters.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
  }

  public static LoanOpeningPetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new LoanOpeningPetitionPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  // Passes the arguments straight to the injected constructor, in the same order.
  public static LoanOpeningPetitionPresenter newInstance(IsFrontApi api, JsonApi jsonApi,
      Session session) {
    return new LoanOpeningPetitionPresenter(api, jsonApi, session);
  }
}
