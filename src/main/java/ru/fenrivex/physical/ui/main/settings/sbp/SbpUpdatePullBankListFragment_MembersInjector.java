/*
 * Fills the presenter of SbpUpdatePullBankListFragment. That is the pull-bank list SbpActivity
 * builds with newInstance, gives the start document, and shows over the form.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpUpdatePullBankListFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpUpdatePullBankListFragment_MembersInjector implements MembersInjector<SbpUpdatePullBankListFragment> {
  private final Provider<SbpUpdatePullBankListPresenter> presenterProvider;

  public SbpUpdatePullBankListFragment_MembersInjector(Provider<SbpUpdatePullBankListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpUpdatePullBankListFragment instance) {
    // The provider is asked on each injection, not when create builds the injector.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpUpdatePullBankListFragment> create(Provider<SbpUpdatePullBankListPresenter> presenterProvider) {
    return new SbpUpdatePullBankListFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpUpdatePullBankListFragment instance, SbpUpdatePullBankListPresenter presenter) {
    // Writes the field directly, so the fragment's presenter must be visible within this package.
    instance.presenter = presenter;
  }
}
