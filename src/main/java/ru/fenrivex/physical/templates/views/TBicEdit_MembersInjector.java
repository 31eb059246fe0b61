/*
 * Writes the presenter field of an existing TBicEdit. injectMembers reads the provider and passes
 * the value to injectPresenter, which only assigns it and can also be used directly.
 */
package ru.fenrivex.physical.templates.views;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a TBicEdit; each injectMembers call takes fresh values from the
 * providers.
 */
public final class TBicEdit_MembersInjector implements MembersInjector<TBicEdit> {
  private final Provider<TBicEditPresenter> presenterProvider;

  public TBicEdit_MembersInjector(Provider<TBicEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TBicEdit instance) {
    // Overwrites any presenter the field held before.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TBicEdit> create(Provider<TBicEditPresenter> presenterProvider) {
    return new TBicEdit_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(TBicEdit instance, TBicEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
