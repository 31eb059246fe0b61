/*
 * Sets the presenter of a SbpaySettingsFragment from a Provider. injectMembers and the static
 * injectPresenter end in the same single field assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpaySettingsFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpaySettingsFragment_MembersInjector implements MembersInjector<SbpaySettingsFragment> {
  /**
   * The constructor stores this without a null check; problems appear when injectMembers calls
   * get().
   */
  private final Provider<SbpaySettingsPresenter> presenterProvider;

  public SbpaySettingsFragment_MembersInjector(Provider<SbpaySettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpaySettingsFragment instance) {
    // The presenter is assigned without any check, so null would be kept.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpaySettingsFragment> create(Provider<SbpaySettingsPresenter> presenterProvider) {
    return new SbpaySettingsFragment_MembersInjector(presenterProvider);
  }

  /**
   * Field access is direct, so the presenter field must remain non-private in this package.
   */
  public static void injectPresenter(SbpaySettingsFragment instance, SbpaySettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
