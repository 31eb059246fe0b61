/*
 * Copies a presenter from a Provider into a CurrencyExchangeFragment. injectMembers and the static
 * injectPresenter both end in the same single assignment to the presenter field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a CurrencyExchangeFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class CurrencyExchangeFragment_MembersInjector implements MembersInjector<CurrencyExchangeFragment> {
  /**
   * The constructor stores this unchecked; a null provider fails at the first injectMembers call.
   */
  private final Provider<CurrencyExchangePresenter> presenterProvider;

  public CurrencyExchangeFragment_MembersInjector(Provider<CurrencyExchangePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CurrencyExchangeFragment instance) {
    // No check of the value: a null presenter would be stored.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CurrencyExchangeFragment> create(Provider<CurrencyExchangePresenter> presenterProvider) {
    return new CurrencyExchangeFragment_MembersInjector(presenterProvider);
  }

  /**
   * Needs direct access to the presenter field, so the field must not be private and this class
   * must share its package.
   */
  public static void injectPresenter(CurrencyExchangeFragment instance, CurrencyExchangePresenter presenter) {
    instance.presenter = presenter;
  }
}
