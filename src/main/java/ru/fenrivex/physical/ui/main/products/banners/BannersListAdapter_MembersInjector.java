/*
 * Sets the adapter's picasso field from a Provider. create builds the injector, injectMembers
 * takes one Picasso from the provider on each call, and injectPicasso writes it straight into the
 * field.
 */
package ru.fenrivex.physical.ui.main.products.banners;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannersListAdapter_MembersInjector implements MembersInjector<BannersListAdapter> {
  private final Provider<Picasso> picassoProvider;

  public BannersListAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BannersListAdapter> create(Provider<Picasso> picassoProvider) {
    return new BannersListAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(BannersListAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(BannersListAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
