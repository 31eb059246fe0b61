/*
 * Sets the presenter field of a ChangeLoginFragment for Dagger. injectMembers gets one presenter
 * from the provider and passes it to injectPresenter, a plain assignment.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeLoginFragment_MembersInjector implements MembersInjector<ChangeLoginFragment> {
  private final Provider<ChangeLoginPresenter> presenterProvider;

  public ChangeLoginFragment_MembersInjector(Provider<ChangeLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeLoginFragment> create(Provider<ChangeLoginPresenter> presenterProvider) {
    return new ChangeLoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeLoginFragment instance) {
    // Each call asks the provider anew, and its binding decides whether the presenter is shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangeLoginFragment instance, ChangeLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
