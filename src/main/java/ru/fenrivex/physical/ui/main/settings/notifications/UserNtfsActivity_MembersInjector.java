/*
 * Sets the presenter field of UserNtfsActivity for Dagger. injectMembers takes one presenter from
 * the provider and passes it to injectPresenter, a direct assignment.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserNtfsActivity_MembersInjector implements MembersInjector<UserNtfsActivity> {
  private final Provider<UserNtfsPresenter> presenterProvider;

  public UserNtfsActivity_MembersInjector(Provider<UserNtfsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserNtfsActivity> create(Provider<UserNtfsPresenter> presenterProvider) {
    return new UserNtfsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserNtfsActivity instance) {
    // One get() per call, so the provider's binding decides whether activities share a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UserNtfsActivity instance, UserNtfsPresenter presenter) {
    instance.presenter = presenter;
  }
}
