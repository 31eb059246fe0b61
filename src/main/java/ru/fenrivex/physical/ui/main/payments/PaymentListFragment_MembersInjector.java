/*
 * Fills a PaymentListFragment's presenter and config fields from two providers. injectMembers asks
 * each provider for an instance on every call and writes it through the static setters, which
 * assign the package-private fields directly.
 */
package ru.fenrivex.physical.ui.main.payments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;

public final class PaymentListFragment_MembersInjector implements MembersInjector<PaymentListFragment> {
  private final Provider<PaymentListPresenter> presenterProvider;

  private final Provider<Config> configProvider;

  public PaymentListFragment_MembersInjector(Provider<PaymentListPresenter> presenterProvider,
      Provider<Config> configProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PaymentListFragment> create(
      Provider<PaymentListPresenter> presenterProvider, Provider<Config> configProvider) {
    return new PaymentListFragment_MembersInjector(presenterProvider, configProvider);
  }

  @Override
  public void injectMembers(PaymentListFragment instance) {
    // The presenter is set before config, and each provider is queried once per injected fragment.
    injectPresenter(instance, presenterProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Static, so the assignment can run without an injector instance.
   */
  public static void injectPresenter(PaymentListFragment instance,
      PaymentListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfig(PaymentListFragment instance, Config config) {
    instance.config = config;
  }
}
