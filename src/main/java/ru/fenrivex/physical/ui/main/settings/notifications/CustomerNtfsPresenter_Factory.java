/*
 * Builds CustomerNtfsPresenter for dependency injection. Each get() call takes an IsFrontApi from
 * the provider and returns a new presenter. create and newInstance build the factory or the
 * presenter directly.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class CustomerNtfsPresenter_Factory implements Factory<CustomerNtfsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public CustomerNtfsPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomerNtfsPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static CustomerNtfsPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new CustomerNtfsPresenter_Factory(apiProvider);
  }

  public static CustomerNtfsPresenter newInstance(IsFrontApi api) {
    return new CustomerNtfsPresenter(api);
  }
}
