/*
 * Dagger member injection for CustomerTemplatesAdapter. injectMembers takes a Picasso from the
 * provider and writes it into the adapter's picasso field, which onBindViewHolder passes to
 * Holder.bind.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

/**
 * Sets the injected fields of a CustomerTemplatesAdapter; each injectMembers call takes fresh values from the
 * providers.
 */
public final class CustomerTemplatesAdapter_MembersInjector implements MembersInjector<CustomerTemplatesAdapter> {
  private final Provider<Picasso> picassoProvider;

  public CustomerTemplatesAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(CustomerTemplatesAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static MembersInjector<CustomerTemplatesAdapter> create(Provider<Picasso> picassoProvider) {
    return new CustomerTemplatesAdapter_MembersInjector(picassoProvider);
  }

  /**
   * Static, so it can be called without an injector instance; each call overwrites the field.
   */
  public static void injectPicasso(CustomerTemplatesAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
