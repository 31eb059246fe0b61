/*
 * Dagger members injector for the country phone field: injectMembers takes one value from each
 * provider and writes it straight into the field's non-private fields, picasso first, then
 * presenter.
 */
package ru.fenrivex.physical.ui.widgets.country;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills picasso and presenter. The presenter comes in as Object from outside this package (its
 * constructor is package-private) and is cast here.
 */
public final class PmCountryPhoneField_MembersInjector implements MembersInjector<PmCountryPhoneField> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<CountryDictionaryPresenter> presenterProvider;

  public PmCountryPhoneField_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<CountryDictionaryPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PmCountryPhoneField> create(Provider<Picasso> picassoProvider,
      Provider<CountryDictionaryPresenter> presenterProvider) {
    return new PmCountryPhoneField_MembersInjector(picassoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PmCountryPhoneField instance) {
    injectPicasso(instance, picassoProvider.get());
    // Asks the provider anew on each injection, so every field injected receives whatever that
    // provider hands out at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPicasso(PmCountryPhoneField instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(PmCountryPhoneField instance, Object presenter) {
    // Fails with ClassCastException if anything other than a CountryDictionaryPresenter is passed
    // in.
    instance.presenter = (CountryDictionaryPresenter) presenter;
  }
}
