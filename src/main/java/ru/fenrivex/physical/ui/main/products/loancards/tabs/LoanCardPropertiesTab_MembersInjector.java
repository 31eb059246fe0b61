/*
 * Sets the presenter of a LoanCardPropertiesTab through Dagger's MembersInjector contract. create
 * wraps a presenter provider, and injectMembers pulls one presenter from that provider and writes
 * it into the tab's field through injectPresenter.
 */
package ru.fenrivex.physical.ui.main.products.loancards.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanCardPropertiesTab_MembersInjector implements MembersInjector<LoanCardPropertiesTab> {
  private final Provider<LoanCardPropertiesTabPresenter> presenterProvider;

  public LoanCardPropertiesTab_MembersInjector(Provider<LoanCardPropertiesTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanCardPropertiesTab> create(Provider<LoanCardPropertiesTabPresenter> presenterProvider) {
    return new LoanCardPropertiesTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanCardPropertiesTab instance) {
    // The provider is queried once per injected tab.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanCardPropertiesTab instance, LoanCardPropertiesTabPresenter presenter) {
    // A plain field assignment with no null check.
    instance.presenter = presenter;
  }
}
