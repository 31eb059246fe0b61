/*
 * Dagger injector for BannerFragment: injectMembers takes a Picasso instance from the provider and
 * sets it on the fragment's package-visible picasso field.
 */
package ru.fenrivex.physical.ui.main.banners;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

public final class BannerFragment_MembersInjector implements MembersInjector<BannerFragment> {
  private final Provider<Picasso> picassoProvider;

  public BannerFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BannerFragment> create(Provider<Picasso> picassoProvider) {
    return new BannerFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(BannerFragment instance) {
    // One provider call per injection; a repeated call replaces the field's value.
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(BannerFragment instance, Picasso picasso) {
    // Direct assignment with no null check, usable without a provider.
    instance.picasso = picasso;
  }
}
