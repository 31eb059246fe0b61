/*
 * Dagger member injector for CurrencyRatesFragment: injectMembers writes the provider's presenter
 * into the fragment's package-visible presenter field on each call.
 */
package ru.fenrivex.physical.ui.common.rates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyRatesFragment_MembersInjector implements MembersInjector<CurrencyRatesFragment> {
  private final Provider<CurrencyRatesPresenter> presenterProvider;

  public CurrencyRatesFragment_MembersInjector(Provider<CurrencyRatesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencyRatesFragment> create(Provider<CurrencyRatesPresenter> presenterProvider) {
    return new CurrencyRatesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CurrencyRatesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter can be set on the fragment directly, without any provider.
   */
  public static void injectPresenter(CurrencyRatesFragment instance, CurrencyRatesPresenter presenter) {
    instance.presenter = presenter;
  }
}
