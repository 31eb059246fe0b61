/*
 * Dagger factory for the type-1 repayment presenter. It holds one provider for each constructor
 * argument. get() reads all three and calls newInstance, which invokes the injected constructor.
 * The static create method builds a factory from the providers.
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
public final class LoanRepaymentType1Presenter_Factory implements Factory<LoanRepaymentType1Presenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public LoanRepaymentType1Presenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoanRepaymentType1Presenter get() {
    // Each call builds a new presenter; sharing of its dependencies depends only on the providers.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
  }

  public static LoanRepaymentType1Presenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new LoanRepaymentType1Presenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  // Passes the arguments to the injected constructor in declaration order.
  public static LoanRepaymentType1Presenter newInstance(IsFrontApi api, JsonApi jsonApi,
      Session session) {
    return new LoanRepaymentType1Presenter(api, jsonApi, session);
  }
}
