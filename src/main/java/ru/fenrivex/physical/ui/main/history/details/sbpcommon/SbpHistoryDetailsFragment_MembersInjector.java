/*
 * Fills the fragment's presenter field from a Provider. injectMembers asks the provider for a
 * presenter on every call and hands it to injectPresenter, which writes the field directly. This
 * works because the field is package-private and this class shares its package.
 */
package ru.fenrivex.physical.ui.main.history.details.sbpcommon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpHistoryDetailsFragment_MembersInjector implements MembersInjector<SbpHistoryDetailsFragment> {
  private final Provider<SbpHistoryDetailsPresenter> presenterProvider;

  public SbpHistoryDetailsFragment_MembersInjector(Provider<SbpHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpHistoryDetailsFragment> create(Provider<SbpHistoryDetailsPresenter> presenterProvider) {
    return new SbpHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpHistoryDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpHistoryDetailsFragment instance,
      SbpHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
