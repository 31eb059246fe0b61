/*
 * Puts a GisgmpDataPresenter into a GisgmpDataActivity's presenter field for Dagger. An instance
 * asks its Provider for a presenter on each injectMembers call. The static injectPresenter assigns
 * a given presenter directly.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a GisgmpDataActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class GisgmpDataActivity_MembersInjector implements MembersInjector<GisgmpDataActivity> {
  private final Provider<GisgmpDataPresenter> presenterProvider;

  public GisgmpDataActivity_MembersInjector(Provider<GisgmpDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GisgmpDataActivity instance) {
    // Goes through injectPresenter, so the field is set by a single assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<GisgmpDataActivity> create(Provider<GisgmpDataPresenter> presenterProvider) {
    return new GisgmpDataActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(GisgmpDataActivity instance, GisgmpDataPresenter presenter) {
    instance.presenter = presenter;
  }
}
