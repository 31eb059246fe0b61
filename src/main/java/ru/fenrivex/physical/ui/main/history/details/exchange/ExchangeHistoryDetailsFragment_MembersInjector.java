/*
 * Dagger injector for ExchangeHistoryDetailsFragment: injectMembers asks the provider for an
 * ExchangeHistoryDetailsPresenter and stores it in the fragment's package-visible presenter field
 * via the public static setter.
 */
package ru.fenrivex.physical.ui.main.history.details.exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeHistoryDetailsFragment_MembersInjector implements MembersInjector<ExchangeHistoryDetailsFragment> {
  private final Provider<ExchangeHistoryDetailsPresenter> presenterProvider;

  public ExchangeHistoryDetailsFragment_MembersInjector(Provider<ExchangeHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExchangeHistoryDetailsFragment> create(Provider<ExchangeHistoryDetailsPresenter> presenterProvider) {
    return new ExchangeHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExchangeHistoryDetailsFragment instance) {
    // The provider is queried on every call, not once, so a second injection replaces the
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, replacing any earlier value, and can be used without the provider.
   */
  public static void injectPresenter(ExchangeHistoryDetailsFragment instance, ExchangeHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
