/*
 * Sets the presenter of a LoanCalcActivity through Dagger's MembersInjector contract. create wraps
 * a provider, and injectMembers takes one presenter from it and assigns it through
 * injectPresenter.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanCalcActivity_MembersInjector implements MembersInjector<LoanCalcActivity> {
  private final Provider<LoanCalcPresenter> presenterProvider;

  public LoanCalcActivity_MembersInjector(Provider<LoanCalcPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanCalcActivity> create(Provider<LoanCalcPresenter> presenterProvider) {
    return new LoanCalcActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanCalcActivity instance) {
    // The provider is asked once per injected activity.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanCalcActivity instance, LoanCalcPresenter presenter) {
    instance.presenter = presenter;
  }
}
