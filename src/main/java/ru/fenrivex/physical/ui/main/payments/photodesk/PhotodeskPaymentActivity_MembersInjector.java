/*
 * Fills the payment activity's presenter and Picasso fields. injectMembers asks each provider once
 * per call and passes the values to the static setters, which write the package-visible fields
 * directly. The setters can also be called alone to set a single field without going through a
 * provider.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotodeskPaymentActivity_MembersInjector implements MembersInjector<PhotodeskPaymentActivity> {
  private final Provider<PhotodeskPaymentPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public PhotodeskPaymentActivity_MembersInjector(
      Provider<PhotodeskPaymentPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PhotodeskPaymentActivity> create(
      Provider<PhotodeskPaymentPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    return new PhotodeskPaymentActivity_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(PhotodeskPaymentActivity instance) {
    // The presenter is set before Picasso, but neither setter reads the other field, so the order
    // only decides when each provider runs.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(
      PhotodeskPaymentActivity instance, PhotodeskPaymentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(PhotodeskPaymentActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
