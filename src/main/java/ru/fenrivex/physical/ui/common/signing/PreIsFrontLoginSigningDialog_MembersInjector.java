/*
 * Dagger member injector for PreIsFrontLoginSigningDialog: each injectMembers call takes a
 * PreIsFrontLoginSigningPresenter from the provider and writes it into the dialog's
 * package-visible presenter field.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreIsFrontLoginSigningDialog_MembersInjector implements MembersInjector<PreIsFrontLoginSigningDialog> {
  private final Provider<PreIsFrontLoginSigningPresenter> presenterProvider;

  public PreIsFrontLoginSigningDialog_MembersInjector(Provider<PreIsFrontLoginSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreIsFrontLoginSigningDialog> create(Provider<PreIsFrontLoginSigningPresenter> presenterProvider) {
    return new PreIsFrontLoginSigningDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreIsFrontLoginSigningDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a PreIsFrontLoginSigningPresenter can be set on the dialog directly, with no
   * provider involved.
   */
  public static void injectPresenter(PreIsFrontLoginSigningDialog instance, PreIsFrontLoginSigningPresenter presenter) {
    instance.presenter = presenter;
  }
}
