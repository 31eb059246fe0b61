/*
 * Assigns the account fragment's presenter field from a provider. injectMembers asks the provider
 * for a presenter on each call and stores it through injectPresenter, which writes the
 * package-private field directly.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoAccountPhoneRegistrationFragment_MembersInjector implements MembersInjector<AutoAccountPhoneRegistrationFragment> {
  private final Provider<AutoAccountPhoneRegistrationPresenter> presenterProvider;

  public AutoAccountPhoneRegistrationFragment_MembersInjector(
      Provider<AutoAccountPhoneRegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoAccountPhoneRegistrationFragment> create(
      Provider<AutoAccountPhoneRegistrationPresenter> presenterProvider) {
    return new AutoAccountPhoneRegistrationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AutoAccountPhoneRegistrationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutoAccountPhoneRegistrationFragment instance,
      AutoAccountPhoneRegistrationPresenter presenter) {
    // Writing the field directly requires this class to share the fragment's package and the field
    // not to be private.
    instance.presenter = presenter;
  }
}
