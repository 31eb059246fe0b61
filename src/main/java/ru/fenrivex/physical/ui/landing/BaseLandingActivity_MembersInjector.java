/*
 * Supplies BaseLandingActivity with its Store. injectMembers takes one Store from the provider per
 * call and writes it to the activity's package-private store field through injectStore, which also
 * accepts a ready Store directly.
 */
package ru.fenrivex.physical.ui.landing;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;

public final class BaseLandingActivity_MembersInjector implements MembersInjector<BaseLandingActivity> {
  private final Provider<Store> storeProvider;

  public BaseLandingActivity_MembersInjector(Provider<Store> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<BaseLandingActivity> create(Provider<Store> storeProvider) {
    return new BaseLandingActivity_MembersInjector(storeProvider);
  }

  @Override
  public void injectMembers(BaseLandingActivity instance) {
    injectStore(instance, storeProvider.get());
  }

  public static void injectStore(BaseLandingActivity instance, Store store) {
    instance.store = store;
  }
}
