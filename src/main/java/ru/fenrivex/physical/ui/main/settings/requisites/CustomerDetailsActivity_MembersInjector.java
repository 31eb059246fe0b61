/*
 * Fills the presenter field of a CustomerDetailsActivity from a presenter provider, either through
 * injectMembers or directly through the static injectPresenter.
 */
package ru.fenrivex.physical.ui.main.settings.requisites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerDetailsActivity_MembersInjector implements MembersInjector<CustomerDetailsActivity> {
  private final Provider<CustomerDetailsPresenter> presenterProvider;

  public CustomerDetailsActivity_MembersInjector(Provider<CustomerDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerDetailsActivity> create(Provider<CustomerDetailsPresenter> presenterProvider) {
    return new CustomerDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerDetailsActivity instance) {
    // A presenter is taken from the provider at the moment of each call and written into the
    // activity.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomerDetailsActivity instance, CustomerDetailsPresenter presenter) {
    // Assigned directly from this class, so the activity's presenter field must stay visible
    // within this package.
    instance.presenter = presenter;
  }
}
