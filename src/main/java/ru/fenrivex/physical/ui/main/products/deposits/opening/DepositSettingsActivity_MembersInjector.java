/*
 * Sets the presenter of a DepositSettingsActivity through Dagger's MembersInjector contract.
 * create wraps a presenter provider, and injectMembers pulls one presenter from it and assigns it
 * through injectPresenter.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositSettingsActivity_MembersInjector implements MembersInjector<DepositSettingsActivity> {
  private final Provider<DepositSettingsPresenter> presenterProvider;

  public DepositSettingsActivity_MembersInjector(Provider<DepositSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepositSettingsActivity> create(Provider<DepositSettingsPresenter> presenterProvider) {
    return new DepositSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepositSettingsActivity instance) {
    // The provider is queried once per injected activity.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DepositSettingsActivity instance, DepositSettingsPresenter presenter) {
    // A plain field write with no null check.
    instance.presenter = presenter;
  }
}
