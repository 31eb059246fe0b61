/*
 * Puts a presenter from the provider into an AtmsFragment's package-visible presenter field, which
 * is why that field is not private.
 */
package ru.fenrivex.physical.yandex.Atms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtmsFragment_MembersInjector implements MembersInjector<AtmsFragment> {
  private final Provider<AtmsPresenter> presenterProvider;

  public AtmsFragment_MembersInjector(Provider<AtmsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AtmsFragment> create(Provider<AtmsPresenter> presenterProvider) {
    return new AtmsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AtmsFragment instance) {
    // Calls get() on the provider once for each injection, so whether fragments share a presenter
    // depends on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AtmsFragment instance, AtmsPresenter presenter) {
    instance.presenter = presenter;
  }
}
