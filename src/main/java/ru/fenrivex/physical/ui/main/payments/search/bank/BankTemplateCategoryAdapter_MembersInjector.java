/*
 * Dagger member injection for BankTemplateCategoryAdapter. injectMembers takes a Picasso from the
 * provider, and injectPicasso writes it into the adapter's package-visible picasso field, which
 * Holder.bind uses for every icon load.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

/**
 * Sets the injected fields of a BankTemplateCategoryAdapter; each injectMembers call takes fresh values from the
 * providers.
 */
public final class BankTemplateCategoryAdapter_MembersInjector implements MembersInjector<BankTemplateCategoryAdapter> {
  private final Provider<Picasso> picassoProvider;

  public BankTemplateCategoryAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(BankTemplateCategoryAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static MembersInjector<BankTemplateCategoryAdapter> create(Provider<Picasso> picassoProvider) {
    return new BankTemplateCategoryAdapter_MembersInjector(picassoProvider);
  }

  /**
   * Static, so it can be used without an injector instance; each call overwrites the field.
   */
  public static void injectPicasso(BankTemplateCategoryAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
