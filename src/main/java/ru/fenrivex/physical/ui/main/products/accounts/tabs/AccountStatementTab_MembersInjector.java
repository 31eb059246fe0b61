/*
 * Dagger member injection for AccountStatementTab. Each injectMembers call asks the provider for a
 * presenter and writes it into the tab's presenter field through injectPresenter, a static method
 * usable without an injector instance.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountStatementTab_MembersInjector implements MembersInjector<AccountStatementTab> {
  private final Provider<AccountStatementPresenter> presenterProvider;

  public AccountStatementTab_MembersInjector(Provider<AccountStatementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountStatementTab> create(Provider<AccountStatementPresenter> presenterProvider) {
    return new AccountStatementTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountStatementTab instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountStatementTab instance, AccountStatementPresenter presenter) {
    instance.presenter = presenter;
  }
}
