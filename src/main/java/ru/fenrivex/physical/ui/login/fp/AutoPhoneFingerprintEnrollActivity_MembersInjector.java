/*
 * Sets AutoPhoneFingerprintEnrollActivity's presenter field from a Provider. injectMembers asks
 * the provider for a presenter on every call and writes it through the static injectPresenter.
 */
package ru.fenrivex.physical.ui.login.fp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoPhoneFingerprintEnrollActivity_MembersInjector implements MembersInjector<AutoPhoneFingerprintEnrollActivity> {
  private final Provider<AutoPhoneFingerprintEnrollPresenter> presenterProvider;

  public AutoPhoneFingerprintEnrollActivity_MembersInjector(
      Provider<AutoPhoneFingerprintEnrollPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoPhoneFingerprintEnrollActivity> create(
      Provider<AutoPhoneFingerprintEnrollPresenter> presenterProvider) {
    return new AutoPhoneFingerprintEnrollActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AutoPhoneFingerprintEnrollActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutoPhoneFingerprintEnrollActivity instance,
      AutoPhoneFingerprintEnrollPresenter presenter) {
    // This is a direct field write, so the activity's presenter field must not be private and this
    // class must share its package.
    instance.presenter = presenter;
  }
}
