/*
 * Dagger members injector for PeriodicListFragment. injectMembers asks the provider for a
 * PeriodicListPresenter and stores it in the fragment's package-visible presenter field through
 * injectPresenter. injectPresenter can also be called directly with a presenter already in hand.
 */
package ru.fenrivex.physical.ui.main.payments.periodic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodicListFragment_MembersInjector implements MembersInjector<PeriodicListFragment> {
  private final Provider<PeriodicListPresenter> presenterProvider;

  public PeriodicListFragment_MembersInjector(Provider<PeriodicListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeriodicListFragment> create(
      Provider<PeriodicListPresenter> presenterProvider) {
    return new PeriodicListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PeriodicListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PeriodicListFragment instance, PeriodicListPresenter presenter) {
    instance.presenter = presenter;
  }
}
