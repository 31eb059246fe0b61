/*
 * Fills the presenter field of a LoanPaymentsActivity for Dagger: injectMembers takes one
 * presenter from the provider and passes it to the static injectPresenter, which does the plain
 * field assignment.
 */
package ru.fenrivex.physical.ui.main.products.loans.payments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanPaymentsActivity_MembersInjector implements MembersInjector<LoanPaymentsActivity> {
  private final Provider<LoanPaymentsPresenter> presenterProvider;

  public LoanPaymentsActivity_MembersInjector(Provider<LoanPaymentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanPaymentsActivity> create(Provider<LoanPaymentsPresenter> presenterProvider) {
    return new LoanPaymentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanPaymentsActivity instance) {
    // Each call asks the provider again, so whether the activity gets a new presenter or a shared
    // one depends on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanPaymentsActivity instance, LoanPaymentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
