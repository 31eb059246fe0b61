/*
 * Gives an SbpayAccountsFragment its presenter from a provider, or sets a given one through the
 * static injectPresenter.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpayAccountsFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpayAccountsFragment_MembersInjector implements MembersInjector<SbpayAccountsFragment> {
  private final Provider<SbpayAccountsPresenter> presenterProvider;

  public SbpayAccountsFragment_MembersInjector(Provider<SbpayAccountsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpayAccountsFragment instance) {
    // Nothing is taken from the provider until this call; create and the constructor only store
    // it.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpayAccountsFragment> create(Provider<SbpayAccountsPresenter> presenterProvider) {
    return new SbpayAccountsFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpayAccountsFragment instance, SbpayAccountsPresenter presenter) {
    // Plain assignment into the fragment, whose presenter field therefore must be accessible in
    // this package.
    instance.presenter = presenter;
  }
}
