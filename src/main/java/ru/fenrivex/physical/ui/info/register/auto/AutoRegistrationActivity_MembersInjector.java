/*
 * Dagger injector for AutoRegistrationActivity: each injectMembers call gets one
 * AutoRegistrationPresenter from the provider and stores it in the activity's package-visible
 * presenter field through the static setter.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoRegistrationActivity_MembersInjector implements MembersInjector<AutoRegistrationActivity> {
  private final Provider<AutoRegistrationPresenter> presenterProvider;

  public AutoRegistrationActivity_MembersInjector(Provider<AutoRegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoRegistrationActivity> create(Provider<AutoRegistrationPresenter> presenterProvider) {
    return new AutoRegistrationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AutoRegistrationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static so a presenter can also be set by hand, for example in a test, without a
   * provider.
   */
  public static void injectPresenter(AutoRegistrationActivity instance, AutoRegistrationPresenter presenter) {
    // Overwrites any earlier presenter with no null check.
    instance.presenter = presenter;
  }
}
