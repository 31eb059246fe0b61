/*
 * Fills the presenter field of an AutoPhonePinEnrollFragment: injectMembers takes a presenter from
 * the held provider and hands it to the static injectPresenter, which writes the package-visible
 * field directly.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoPhonePinEnrollFragment_MembersInjector implements MembersInjector<AutoPhonePinEnrollFragment> {
  private final Provider<AutoPhonePinEnrollPresenter> presenterProvider;

  public AutoPhonePinEnrollFragment_MembersInjector(
      Provider<AutoPhonePinEnrollPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoPhonePinEnrollFragment> create(
      Provider<AutoPhonePinEnrollPresenter> presenterProvider) {
    return new AutoPhonePinEnrollFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AutoPhonePinEnrollFragment instance) {
    // The provider is asked again on each call, so whether fragments share one presenter depends
    // only on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutoPhonePinEnrollFragment instance,
      AutoPhonePinEnrollPresenter presenter) {
    instance.presenter = presenter;
  }
}
