/*
 * Builds a loan repayment history details presenter for Dagger by pulling the API client, session
 * and JSON API from their providers on each get call and passing them to the injected constructor.
 * create wraps three providers in a factory, and newInstance lets callers construct the presenter
 * directly from ready dependencies. Because newInstance always constructs anew, each get yields a
 * separate presenter whose cached loan tuple starts empty.
 */
package ru.fenrivex.physical.ui.main.history.details.loanrepayment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class LoanRepaymentHistoryDetailsPresenter_Factory implements Factory<LoanRepaymentHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public LoanRepaymentHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public LoanRepaymentHistoryDetailsPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static LoanRepaymentHistoryDetailsPresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new LoanRepaymentHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  public static LoanRepaymentHistoryDetailsPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new LoanRepaymentHistoryDetailsPresenter(api, session, jsonApi);
  }
}
