/*
 * Dagger injector for ChangePasswordDialog: injectMembers takes one ChangePasswordDialogPresenter
 * from the provider and stores it in the dialog's package-visible presenter field via the static
 * setter.
 */
package ru.fenrivex.physical.ui.login.passwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordDialog_MembersInjector implements MembersInjector<ChangePasswordDialog> {
  private final Provider<ChangePasswordDialogPresenter> presenterProvider;

  public ChangePasswordDialog_MembersInjector(Provider<ChangePasswordDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordDialog> create(Provider<ChangePasswordDialogPresenter> presenterProvider) {
    return new ChangePasswordDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordDialog instance) {
    // The provider is queried on each call, so injecting twice swaps the presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangePasswordDialog instance, ChangePasswordDialogPresenter presenter) {
    // A plain field write with no null check, callable directly with a ready presenter.
    instance.presenter = presenter;
  }
}
