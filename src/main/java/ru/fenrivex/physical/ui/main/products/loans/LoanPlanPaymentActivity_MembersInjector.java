/*
 * Implements Dagger's MembersInjector for LoanPlanPaymentActivity. It holds a provider of
 * LoanPlanPaymentPresenter, and each injectMembers call asks that provider for a presenter and
 * writes it straight into the activity's presenter field.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanPlanPaymentActivity_MembersInjector implements MembersInjector<LoanPlanPaymentActivity> {
  private final Provider<LoanPlanPaymentPresenter> presenterProvider;

  public LoanPlanPaymentActivity_MembersInjector(
      Provider<LoanPlanPaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanPlanPaymentActivity> create(
      Provider<LoanPlanPaymentPresenter> presenterProvider) {
    return new LoanPlanPaymentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanPlanPaymentActivity instance) {
    // A new get() is made on every injection, so whether activities share one presenter depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Being static, this can be called without an injector instance.
   */
  public static void injectPresenter(LoanPlanPaymentActivity instance,
      LoanPlanPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
