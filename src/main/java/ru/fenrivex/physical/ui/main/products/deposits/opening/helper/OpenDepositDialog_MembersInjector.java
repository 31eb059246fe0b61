/*
 * Injects an OpenDepositDialogPresenter into an OpenDepositDialog through Dagger's MembersInjector
 * contract. create wraps the provider, and injectMembers takes one presenter from it and assigns
 * it through injectPresenter.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenDepositDialog_MembersInjector implements MembersInjector<OpenDepositDialog> {
  private final Provider<OpenDepositDialogPresenter> presenterProvider;

  public OpenDepositDialog_MembersInjector(Provider<OpenDepositDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OpenDepositDialog> create(Provider<OpenDepositDialogPresenter> presenterProvider) {
    return new OpenDepositDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OpenDepositDialog instance) {
    // The dialog's constructor triggers this through App.injector(), so every new dialog asks the
    // provider again.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OpenDepositDialog instance, OpenDepositDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
