/*
 * Dagger members injector that fills the activity's presenter field. Each injectMembers call takes
 * a fresh presenterProvider.get() result, so whether instances are shared depends on the provider.
 * injectPresenter assigns the field directly, so that field must not be private.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotodeskActivity_MembersInjector
    implements MembersInjector<PhotodeskActivity> {
  private final Provider<PhotodeskPresenter> presenterProvider;

  public PhotodeskActivity_MembersInjector(Provider<PhotodeskPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotodeskActivity> create(
      Provider<PhotodeskPresenter> presenterProvider) {
    return new PhotodeskActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotodeskActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhotodeskActivity instance, PhotodeskPresenter presenter) {
    instance.presenter = presenter;
  }
}
