/*
 * Sets the presenter field of a SaveDepositRequisitesAction from a provider, fetching a fresh
 * value on each injectMembers call. The static injectPresenter assigns the package-visible field
 * directly.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveDepositRequisitesPresenter;

public final class SaveDepositRequisitesAction_MembersInjector implements MembersInjector<SaveDepositRequisitesAction> {
  private final Provider<SaveDepositRequisitesPresenter> presenterProvider;

  public SaveDepositRequisitesAction_MembersInjector(Provider<SaveDepositRequisitesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaveDepositRequisitesAction> create(Provider<SaveDepositRequisitesPresenter> presenterProvider) {
    return new SaveDepositRequisitesAction_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SaveDepositRequisitesAction instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SaveDepositRequisitesAction instance, SaveDepositRequisitesPresenter presenter) {
    instance.presenter = presenter;
  }
}
