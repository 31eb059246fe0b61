/*
 * Dagger injector for BaseHistoryDetailsFragment: injectMembers takes one
 * BaseHistoryDetailsPresenter from the provider and writes it to the fragment's package-visible
 * presenter field.
 */
package ru.fenrivex.physical.ui.main.history.details.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHistoryDetailsFragment_MembersInjector implements MembersInjector<BaseHistoryDetailsFragment> {
  private final Provider<BaseHistoryDetailsPresenter> presenterProvider;

  public BaseHistoryDetailsFragment_MembersInjector(Provider<BaseHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseHistoryDetailsFragment> create(Provider<BaseHistoryDetailsPresenter> presenterProvider) {
    return new BaseHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseHistoryDetailsFragment instance) {
    // Each call goes back to the provider, so injecting the same fragment again replaces its
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static so a presenter built elsewhere can be assigned directly; the value is not
   * null-checked.
   */
  public static void injectPresenter(BaseHistoryDetailsFragment instance, BaseHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
