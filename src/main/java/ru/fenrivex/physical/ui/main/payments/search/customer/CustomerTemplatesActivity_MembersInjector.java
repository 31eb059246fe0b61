/*
 * Dagger member injection for CustomerTemplatesActivity. create wraps a presenter provider, and
 * injectMembers asks it for a presenter and writes that presenter into the activity's presenter
 * field through injectPresenter.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a CustomerTemplatesActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class CustomerTemplatesActivity_MembersInjector implements MembersInjector<CustomerTemplatesActivity> {
  private final Provider<CustomerTemplatesActivityPresenter> presenterProvider;

  public CustomerTemplatesActivity_MembersInjector(Provider<CustomerTemplatesActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CustomerTemplatesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CustomerTemplatesActivity> create(Provider<CustomerTemplatesActivityPresenter> presenterProvider) {
    return new CustomerTemplatesActivity_MembersInjector(presenterProvider);
  }

  /**
   * Static, so it can set the field without an injector instance; a later call replaces the
   * earlier presenter.
   */
  public static void injectPresenter(CustomerTemplatesActivity instance, CustomerTemplatesActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
