/*
 * Gives a SbpPullConfirmFragment its presenter by assigning the value of a Provider to the field,
 * either through injectMembers or through the static injectPresenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpPullConfirmFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpPullConfirmFragment_MembersInjector implements MembersInjector<SbpPullConfirmFragment> {
  /**
   * Stored as given; null is not rejected here, only when get() is first called.
   */
  private final Provider<SbpPullConfirmPresenter> presenterProvider;

  public SbpPullConfirmFragment_MembersInjector(Provider<SbpPullConfirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpPullConfirmFragment instance) {
    // No check of the presenter: whatever get() returns is stored.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpPullConfirmFragment> create(Provider<SbpPullConfirmPresenter> presenterProvider) {
    return new SbpPullConfirmFragment_MembersInjector(presenterProvider);
  }

  /**
   * Needs the fragment's presenter field to be non-private and in this package.
   */
  public static void injectPresenter(SbpPullConfirmFragment instance, SbpPullConfirmPresenter presenter) {
    instance.presenter = presenter;
  }
}
