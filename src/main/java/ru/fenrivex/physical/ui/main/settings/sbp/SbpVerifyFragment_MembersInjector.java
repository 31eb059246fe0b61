/*
 * Sets the presenter of an SbpVerifyFragment, either through injectMembers with a provider or by a
 * direct injectPresenter call.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpVerifyFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpVerifyFragment_MembersInjector implements MembersInjector<SbpVerifyFragment> {
  private final Provider<SbpVerifyPresenter> presenterProvider;

  public SbpVerifyFragment_MembersInjector(Provider<SbpVerifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpVerifyFragment instance) {
    // The provider is asked only at injection time, so create can be called before any presenter
    // exists.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpVerifyFragment> create(Provider<SbpVerifyPresenter> presenterProvider) {
    return new SbpVerifyFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpVerifyFragment instance, SbpVerifyPresenter presenter) {
    // The fragment's presenter field must not be private for this assignment.
    instance.presenter = presenter;
  }
}
