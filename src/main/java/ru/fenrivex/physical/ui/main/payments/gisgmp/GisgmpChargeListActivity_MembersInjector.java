/*
 * Puts a GisgmpChargeListPresenter into a GisgmpChargeListActivity's presenter field for Dagger.
 * The instance path asks the held Provider for a presenter on each injectMembers call. The static
 * injectPresenter assigns one the caller already has.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a GisgmpChargeListActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class GisgmpChargeListActivity_MembersInjector implements MembersInjector<GisgmpChargeListActivity> {
  private final Provider<GisgmpChargeListPresenter> presenterProvider;

  public GisgmpChargeListActivity_MembersInjector(Provider<GisgmpChargeListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GisgmpChargeListActivity instance) {
    // Delegates to the static setter so the field is written in one place.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<GisgmpChargeListActivity> create(Provider<GisgmpChargeListPresenter> presenterProvider) {
    return new GisgmpChargeListActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(GisgmpChargeListActivity instance, GisgmpChargeListPresenter presenter) {
    instance.presenter = presenter;
  }
}
