/*
 * Fills the presenter field of CustomerNtfsActivity for Dagger. injectMembers obtains one
 * presenter from the provider and passes it to the static injectPresenter, which only assigns it.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerNtfsActivity_MembersInjector implements MembersInjector<CustomerNtfsActivity> {
  private final Provider<CustomerNtfsPresenter> presenterProvider;

  public CustomerNtfsActivity_MembersInjector(Provider<CustomerNtfsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerNtfsActivity> create(Provider<CustomerNtfsPresenter> presenterProvider) {
    return new CustomerNtfsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerNtfsActivity instance) {
    // The provider is queried on each call, so its binding decides whether the instance is new or
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomerNtfsActivity instance, CustomerNtfsPresenter presenter) {
    instance.presenter = presenter;
  }
}
