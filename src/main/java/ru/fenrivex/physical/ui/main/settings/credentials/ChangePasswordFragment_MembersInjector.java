/*
 * Dagger member injector for ChangePasswordFragment. injectMembers takes a presenter from the
 * provider and hands it to the static injectPresenter, which writes the field directly.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordFragment_MembersInjector(Provider<ChangePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(Provider<ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // One get() per injectMembers call, so reuse of the presenter depends only on the provider's
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangePasswordFragment instance, ChangePasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
