/*
 * Puts an SbpaySettingsSignPresenter into the presenter field of an SbpaySettingsSignFragment for
 * Dagger. The instance path asks the held Provider for a presenter on each injectMembers call. The
 * static injectPresenter assigns a presenter the caller already has.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpaySettingsSignFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpaySettingsSignFragment_MembersInjector implements MembersInjector<SbpaySettingsSignFragment> {
  private final Provider<SbpaySettingsSignPresenter> presenterProvider;

  public SbpaySettingsSignFragment_MembersInjector(Provider<SbpaySettingsSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpaySettingsSignFragment instance) {
    // Delegates to injectPresenter so the field is written in one place only.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpaySettingsSignFragment> create(Provider<SbpaySettingsSignPresenter> presenterProvider) {
    return new SbpaySettingsSignFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpaySettingsSignFragment instance, SbpaySettingsSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
