/*
 * Sets the fragment's package-private presenter field from a Dagger provider when members
 * injection is requested, which the fragment's onCreate does through the app injector. The
 * provider is queried on every injectMembers call, and injectPresenter lets a caller assign a
 * presenter directly.
 */
package ru.fenrivex.physical.ui.main.history.details.loanrepayment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanRepaymentHistoryDetailsFragment_MembersInjector
        implements MembersInjector<LoanRepaymentHistoryDetailsFragment> {
  private final Provider<LoanRepaymentHistoryDetailsPresenter> presenterProvider;

  public LoanRepaymentHistoryDetailsFragment_MembersInjector(
      Provider<LoanRepaymentHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanRepaymentHistoryDetailsFragment> create(
      Provider<LoanRepaymentHistoryDetailsPresenter> presenterProvider) {
    return new LoanRepaymentHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanRepaymentHistoryDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanRepaymentHistoryDetailsFragment instance,
      LoanRepaymentHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
