/*
 * Dagger members injector that fills NotificationsMainActivity's single injected field, presenter,
 * with an instance from its provider each time injectMembers runs.
 */
package ru.fenrivex.physical.ui.ntfs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsMainActivity_MembersInjector implements MembersInjector<NotificationsMainActivity> {
  private final Provider<NotificationMainPresenter> presenterProvider;

  public NotificationsMainActivity_MembersInjector(Provider<NotificationMainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsMainActivity> create(Provider<NotificationMainPresenter> presenterProvider) {
    return new NotificationsMainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsMainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationsMainActivity instance, NotificationMainPresenter presenter) {
    // Writes the package-visible field directly. The static form lets other code set it without a
    // provider.
    instance.presenter = presenter;
  }
}
