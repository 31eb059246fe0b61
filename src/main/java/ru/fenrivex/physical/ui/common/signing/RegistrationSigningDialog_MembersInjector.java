/*
 * Dagger member injector for RegistrationSigningDialog: each injectMembers call takes a
 * RegistrationSigningPresenter from the provider and stores it in the dialog's package-visible
 * presenter field.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationSigningDialog_MembersInjector implements MembersInjector<RegistrationSigningDialog> {
  private final Provider<RegistrationSigningPresenter> presenterProvider;

  public RegistrationSigningDialog_MembersInjector(Provider<RegistrationSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationSigningDialog> create(Provider<RegistrationSigningPresenter> presenterProvider) {
    return new RegistrationSigningDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationSigningDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a RegistrationSigningPresenter can be set on the dialog directly, with no provider
   * involved.
   */
  public static void injectPresenter(RegistrationSigningDialog instance, RegistrationSigningPresenter presenter) {
    instance.presenter = presenter;
  }
}
