/*
 * Dagger members injector for LoanRepayFragment. It sets the package-visible presenter field from
 * the provider, and does so on every injectMembers call.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanRepayFragment_MembersInjector
    implements MembersInjector<LoanRepayFragment> {
  private final Provider<LoanRepayPresenter> presenterProvider;

  public LoanRepayFragment_MembersInjector(Provider<LoanRepayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanRepayFragment> create(
      Provider<LoanRepayPresenter> presenterProvider) {
    return new LoanRepayFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanRepayFragment instance) {
    // One presenter is pulled from the provider for each injection, and the static injectPresenter
    // then writes it into the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanRepayFragment instance, LoanRepayPresenter presenter) {
    instance.presenter = presenter;
  }
}
