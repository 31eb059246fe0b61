/*
 * Sets the presenter field of an already constructed LoanStatementTab from a provider.
 * injectMembers takes a fresh value from the provider on each call.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanStatementTab_MembersInjector
    implements MembersInjector<LoanStatementTab> {
  private final Provider<LoanStatementPresenter> presenterProvider;

  public LoanStatementTab_MembersInjector(
      Provider<LoanStatementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanStatementTab> create(
      Provider<LoanStatementPresenter> presenterProvider) {
    return new LoanStatementTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanStatementTab instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      LoanStatementTab instance, LoanStatementPresenter presenter) {
    // Direct assignment works because the tab's presenter field is package-private and not final,
    // and it stays null until this runs.
    instance.presenter = presenter;
  }
}
