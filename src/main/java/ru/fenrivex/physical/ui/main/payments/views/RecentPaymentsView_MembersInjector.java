/*
 * Dagger member injection for RecentPaymentsView. injectMembers takes a Picasso from the provider
 * and writes it into the view's picasso field, which setItems uses to load icon URLs.
 */
package ru.fenrivex.physical.ui.main.payments.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

/**
 * Sets the injected fields of a RecentPaymentsView; each injectMembers call takes fresh values from the
 * providers.
 */
public final class RecentPaymentsView_MembersInjector implements MembersInjector<RecentPaymentsView> {
  private final Provider<Picasso> picassoProvider;

  public RecentPaymentsView_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(RecentPaymentsView instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static MembersInjector<RecentPaymentsView> create(Provider<Picasso> picassoProvider) {
    return new RecentPaymentsView_MembersInjector(picassoProvider);
  }

  /**
   * Static, so it can be called without an injector instance; each call overwrites the field.
   */
  public static void injectPicasso(RecentPaymentsView instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
