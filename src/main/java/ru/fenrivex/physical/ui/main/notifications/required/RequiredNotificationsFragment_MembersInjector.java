/*
 * Sets RequiredNotificationsFragment's presenter field from a Provider, either through
 * injectMembers or by passing a presenter straight to injectPresenter.
 */
package ru.fenrivex.physical.ui.main.notifications.required;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequiredNotificationsFragment_MembersInjector implements MembersInjector<RequiredNotificationsFragment> {
  private final Provider<RequiredNotificationsPresenter> presenterProvider;

  public RequiredNotificationsFragment_MembersInjector(
      Provider<RequiredNotificationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RequiredNotificationsFragment> create(
      Provider<RequiredNotificationsPresenter> presenterProvider) {
    return new RequiredNotificationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RequiredNotificationsFragment instance) {
    // Each call asks the provider again, so injecting the same fragment twice may give it a
    // different presenter, as the provider decides.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RequiredNotificationsFragment instance,
      RequiredNotificationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
