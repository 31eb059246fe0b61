/*
 * Dagger member injector for AuthDialog: injectMembers sets the dialog's presenter field to the
 * provider's AuthPresenter.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthDialog_MembersInjector implements MembersInjector<AuthDialog> {
  private final Provider<AuthPresenter> presenterProvider;

  public AuthDialog_MembersInjector(Provider<AuthPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthDialog> create(Provider<AuthPresenter> presenterProvider) {
    return new AuthDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so an AuthPresenter can be set on the dialog directly.
   */
  public static void injectPresenter(AuthDialog instance, AuthPresenter presenter) {
    instance.presenter = presenter;
  }
}
