/*
 * Dagger injector for PasswordRecoveryActivity: injectMembers asks the stored provider for a
 * PasswordRecoveryPresenter and passes it to the static setter, which assigns the activity's
 * presenter field directly.
 */
package ru.fenrivex.physical.ui.info.recovery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordRecoveryActivity_MembersInjector implements MembersInjector<PasswordRecoveryActivity> {
  private final Provider<PasswordRecoveryPresenter> presenterProvider;

  /**
   * The provider is only kept here; it is not called until injectMembers runs.
   */
  public PasswordRecoveryActivity_MembersInjector(Provider<PasswordRecoveryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordRecoveryActivity> create(Provider<PasswordRecoveryPresenter> presenterProvider) {
    return new PasswordRecoveryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PasswordRecoveryActivity instance, PasswordRecoveryPresenter presenter) {
    // Replaces whatever presenter the activity held, without checking for null.
    instance.presenter = presenter;
  }
}
