/*
 * Dagger members injector that gives a BankMessageListFragment its BankMessageListPresenter:
 * create wraps the provider, injectMembers asks the provider for a presenter on each call, and
 * injectPresenter writes it into the fragment's package-visible presenter field.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankMessageListFragment_MembersInjector implements MembersInjector<BankMessageListFragment> {
  private final Provider<BankMessageListPresenter> presenterProvider;

  public BankMessageListFragment_MembersInjector(Provider<BankMessageListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankMessageListFragment> create(Provider<BankMessageListPresenter> presenterProvider) {
    return new BankMessageListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankMessageListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null presenter is stored as given.
   */
  public static void injectPresenter(BankMessageListFragment instance, BankMessageListPresenter presenter) {
    instance.presenter = presenter;
  }
}
