/*
 * Dagger members injector for BankMessageActivity, which has a single dependency: injectMembers
 * takes a BankMessageActivityPresenter from the provider and assigns it to the activity's
 * presenter field through the static injectPresenter. injectPresenter can also be called on its
 * own with any presenter.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankMessageActivity_MembersInjector implements MembersInjector<BankMessageActivity> {
  private final Provider<BankMessageActivityPresenter> presenterProvider;

  public BankMessageActivity_MembersInjector(Provider<BankMessageActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankMessageActivity> create(Provider<BankMessageActivityPresenter> presenterProvider) {
    return new BankMessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankMessageActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BankMessageActivity instance, BankMessageActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
