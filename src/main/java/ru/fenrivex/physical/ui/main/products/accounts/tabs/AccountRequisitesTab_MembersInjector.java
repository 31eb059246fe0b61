/*
 * Fills AccountRequisitesTab's injected presenter field. injectMembers takes one presenter from
 * the provider per call and hands it to injectPresenter, which assigns the field directly. For
 * that reason the field must stay non-private, and it is null until injection runs.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountRequisitesTab_MembersInjector
    implements MembersInjector<AccountRequisitesTab> {
  private final Provider<AccountRequisitesPresenter> presenterProvider;

  public AccountRequisitesTab_MembersInjector(Provider<AccountRequisitesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountRequisitesTab> create(Provider<AccountRequisitesPresenter> presenterProvider) {
    return new AccountRequisitesTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountRequisitesTab instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountRequisitesTab instance,
      AccountRequisitesPresenter presenter) {
    instance.presenter = presenter;
  }
}
