/*
 * Puts a GisgmpRequestListPresenter into the presenter field of a GisgmpRequestListActivity for
 * Dagger. The instance path calls the held Provider's get() on each injectMembers call. The static
 * injectPresenter assigns a presenter that is passed in.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a GisgmpRequestListActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class GisgmpRequestListActivity_MembersInjector implements MembersInjector<GisgmpRequestListActivity> {
  private final Provider<GisgmpRequestListPresenter> presenterProvider;

  public GisgmpRequestListActivity_MembersInjector(Provider<GisgmpRequestListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GisgmpRequestListActivity instance) {
    // Uses the static setter so both ways of injecting write the field alike.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<GisgmpRequestListActivity> create(Provider<GisgmpRequestListPresenter> presenterProvider) {
    return new GisgmpRequestListActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(GisgmpRequestListActivity instance, GisgmpRequestListPresenter presenter) {
    instance.presenter = presenter;
  }
}
