/*
 * Assigns the fragment's presenter field from a Dagger provider when members injection is
 * requested, which the fragment's onCreate triggers through the app injector before attaching the
 * presenter. injectMembers asks the provider each time, and the static injectPresenter sets a
 * given presenter directly.
 */
package ru.fenrivex.physical.ui.main.history.details.paygate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayGateHistoryDetailsFragment_MembersInjector implements MembersInjector<PayGateHistoryDetailsFragment> {
  private final Provider<PayGateHistoryDetailsPresenter> presenterProvider;

  public PayGateHistoryDetailsFragment_MembersInjector(
      Provider<PayGateHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayGateHistoryDetailsFragment> create(
      Provider<PayGateHistoryDetailsPresenter> presenterProvider) {
    return new PayGateHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayGateHistoryDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PayGateHistoryDetailsFragment instance,
      PayGateHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
