/*
 * Dagger factory for the repayment presenter, keeping one provider per constructor argument. get()
 * reads every provider and passes the values to newInstance, which calls the injected constructor.
 * The static create wraps the providers in a new factory.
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
public final class LoanRepaymentPresenter_Factory implements Factory<LoanRepaymentPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public LoanRepaymentPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoanRepaymentPresenter get() {
    // Each call builds a separate presenter; only the providers can make dependencies shared.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
  }

  public static LoanRepaymentPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new LoanRepaymentPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  public static LoanRepaymentPresenter newInstance(IsFrontApi api, JsonApi jsonApi,
      Session session) {
    return new LoanRepaymentPresenter(api, jsonApi, session);
  }
}
