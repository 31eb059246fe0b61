/*
 * Dagger members injector for the customer message list: injectMembers requests a
 * CustomerMessageListPresenter from the provider and writes it into CustomerMessageListFragment's
 * presenter field, which the fragment then attaches. The static injectPresenter does the same
 * assignment with a presenter the caller supplies.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerMessageListFragment_MembersInjector implements MembersInjector<CustomerMessageListFragment> {
  private final Provider<CustomerMessageListPresenter> presenterProvider;

  public CustomerMessageListFragment_MembersInjector(Provider<CustomerMessageListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerMessageListFragment> create(Provider<CustomerMessageListPresenter> presenterProvider) {
    return new CustomerMessageListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerMessageListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomerMessageListFragment instance, CustomerMessageListPresenter presenter) {
    instance.presenter = presenter;
  }
}
