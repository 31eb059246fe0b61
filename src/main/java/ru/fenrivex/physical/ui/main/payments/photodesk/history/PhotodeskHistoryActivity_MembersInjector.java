/*
 * Fills the history activity's presenter field from a provider. Each injectMembers call takes one
 * presenter from the provider, so each injected activity gets whatever the provider returns then.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotodeskHistoryActivity_MembersInjector implements MembersInjector<PhotodeskHistoryActivity> {
  private final Provider<PhotodeskHistoryActivityPresenter> presenterProvider;

  public PhotodeskHistoryActivity_MembersInjector(
      Provider<PhotodeskHistoryActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotodeskHistoryActivity> create(
      Provider<PhotodeskHistoryActivityPresenter> presenterProvider) {
    return new PhotodeskHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotodeskHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhotodeskHistoryActivity instance, Object presenter) {
    // The Object argument is cast to the presenter type, so passing any other type throws
    // ClassCastException; the field must not be private.
    instance.presenter = (PhotodeskHistoryActivityPresenter) presenter;
  }
}
