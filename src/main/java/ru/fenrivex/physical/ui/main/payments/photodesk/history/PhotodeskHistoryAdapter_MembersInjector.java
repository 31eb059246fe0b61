/*
 * Fills the adapter's Picasso field from a provider, taking one instance per injectMembers call;
 * the adapter asks for injection in its constructor.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotodeskHistoryAdapter_MembersInjector implements MembersInjector<PhotodeskHistoryAdapter> {
  private final Provider<Picasso> picassoProvider;

  public PhotodeskHistoryAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PhotodeskHistoryAdapter> create(Provider<Picasso> picassoProvider) {
    return new PhotodeskHistoryAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(PhotodeskHistoryAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(PhotodeskHistoryAdapter instance, Picasso picasso) {
    // Plain field assignment, so the adapter's picasso field must not be private.
    instance.picasso = picasso;
  }
}
