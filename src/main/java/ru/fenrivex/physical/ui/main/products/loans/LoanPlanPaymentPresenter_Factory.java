/*
 * Dagger factory for LoanPlanPaymentPresenter. get() pulls a JsonApi from its provider on each
 * call and passes it to newInstance, which calls the presenter's package-visible injected
 * constructor. create builds the factory from that provider.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class LoanPlanPaymentPresenter_Factory implements Factory<LoanPlanPaymentPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public LoanPlanPaymentPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public LoanPlanPaymentPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static LoanPlanPaymentPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new LoanPlanPaymentPresenter_Factory(jsonApiProvider);
  }

  public static LoanPlanPaymentPresenter newInstance(JsonApi jsonApi) {
    return new LoanPlanPaymentPresenter(jsonApi);
  }
}
