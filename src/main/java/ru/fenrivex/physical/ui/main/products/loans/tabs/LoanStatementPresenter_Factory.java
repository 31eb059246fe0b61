/*
 * Dagger factory for LoanStatementPresenter. On every call, get() pulls a JsonApi from the
 * provider and constructs a new presenter, so no instance is cached here.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class LoanStatementPresenter_Factory
    implements Factory<LoanStatementPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public LoanStatementPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public LoanStatementPresenter get() {
      return newInstance(jsonApiProvider.get());
  }

  public static LoanStatementPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider) {
    return new LoanStatementPresenter_Factory(jsonApiProvider);
  }

  /**
   * Builds a presenter directly when a JsonApi is already at hand, without going through a
   * provider.
   */
  public static LoanStatementPresenter newInstance(JsonApi jsonApi) {
    return new LoanStatementPresenter(jsonApi);
  }
}
