/*
 * Fills the presenter of an SbpC2CVerifyFragment, through the injection that the fragment runs in
 * onActivityAttach before it attaches that presenter.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpC2CVerifyFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpC2CVerifyFragment_MembersInjector implements MembersInjector<SbpC2CVerifyFragment> {
  private final Provider<SbpC2CVerifyPresenter> presenterProvider;

  public SbpC2CVerifyFragment_MembersInjector(Provider<SbpC2CVerifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpC2CVerifyFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpC2CVerifyFragment> create(Provider<SbpC2CVerifyPresenter> presenterProvider) {
    return new SbpC2CVerifyFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpC2CVerifyFragment instance, SbpC2CVerifyPresenter presenter) {
    // Assigned directly, so the fragment's presenter field must stay package-visible; that field
    // is null until this runs.
    instance.presenter = presenter;
  }
}
