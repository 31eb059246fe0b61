/*
 * Dagger members injector that sets the repayment fragment's presenter field from a provider.
 * injectMembers fetches one presenter per call and hands it to the static injectPresenter, which
 * performs the plain field assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRepaymentFragment_MembersInjector implements MembersInjector<LoanRepaymentFragment> {
  private final Provider<LoanRepaymentPresenter> presenterProvider;

  public LoanRepaymentFragment_MembersInjector(Provider<LoanRepaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanRepaymentFragment> create(
      Provider<LoanRepaymentPresenter> presenterProvider) {
    return new LoanRepaymentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanRepaymentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanRepaymentFragment instance,
      LoanRepaymentPresenter presenter) {
    // The field is package-visible, so it can be assigned directly from this class.
    instance.presenter = presenter;
  }
}
