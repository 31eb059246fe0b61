/*
 * Assigns the card fragment's presenter field from a provider. injectMembers takes one presenter
 * from the provider on each call and stores it through injectPresenter.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoCardPhoneRegistrationFragment_MembersInjector implements MembersInjector<AutoCardPhoneRegistrationFragment> {
  private final Provider<AutoCardPhoneRegistrationPresenter> presenterProvider;

  public AutoCardPhoneRegistrationFragment_MembersInjector(
      Provider<AutoCardPhoneRegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static way to get the injector, returned as a MembersInjector.
   */
  public static MembersInjector<AutoCardPhoneRegistrationFragment> create(
      Provider<AutoCardPhoneRegistrationPresenter> presenterProvider) {
    return new AutoCardPhoneRegistrationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AutoCardPhoneRegistrationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutoCardPhoneRegistrationFragment instance,
      AutoCardPhoneRegistrationPresenter presenter) {
    // Direct field write, which works only because the field is not private and this class shares
    // the fragment's package.
    instance.presenter = presenter;
  }
}
