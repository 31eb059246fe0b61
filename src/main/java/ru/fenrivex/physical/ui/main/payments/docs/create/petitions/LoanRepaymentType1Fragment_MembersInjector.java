/*
 * Dagger members injector for the type-1 repayment fragment. injectMembers takes a presenter from
 * the provider on every call and passes it to the static injectPresenter, which assigns the
 * fragment's package-visible field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoanRepaymentType1Fragment_MembersInjector implements MembersInjector<LoanRepaymentType1Fragment> {
  private final Provider<LoanRepaymentType1Presenter> presenterProvider;

  public LoanRepaymentType1Fragment_MembersInjector(
      Provider<LoanRepaymentType1Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanRepaymentType1Fragment> create(
      Provider<LoanRepaymentType1Presenter> presenterProvider) {
    return new LoanRepaymentType1Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanRepaymentType1Fragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanRepaymentType1Fragment instance,
      LoanRepaymentType1Presenter presenter) {
    // Plain field assignment; no attach happens here.
    instance.presenter = presenter;
  }
}
