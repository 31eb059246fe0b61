/*
 * Dagger injector for DepositHistoryDetailsFragment: each injectMembers call obtains one
 * DepositHistoryDetailsPresenter from the stored provider and assigns it to the fragment's
 * package-visible presenter field through the static setter.
 */
package ru.fenrivex.physical.ui.main.history.details.deposit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositHistoryDetailsFragment_MembersInjector implements MembersInjector<DepositHistoryDetailsFragment> {
  private final Provider<DepositHistoryDetailsPresenter> presenterProvider;

  public DepositHistoryDetailsFragment_MembersInjector(Provider<DepositHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory that wraps the provider; it does the same thing as the constructor.
   */
  public static MembersInjector<DepositHistoryDetailsFragment> create(Provider<DepositHistoryDetailsPresenter> presenterProvider) {
    return new DepositHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepositHistoryDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write with no null check; it overwrites any earlier presenter.
   */
  public static void injectPresenter(DepositHistoryDetailsFragment instance, DepositHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
