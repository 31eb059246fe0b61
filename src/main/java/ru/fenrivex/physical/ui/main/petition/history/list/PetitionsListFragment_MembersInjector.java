/*
 * Injects PetitionsListFragment's presenter field for Dagger. Each injectMembers call takes one
 * presenter from the provider and assigns it directly to the field, so that field must not be
 * private.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PetitionsListFragment_MembersInjector implements MembersInjector<PetitionsListFragment> {
  private final Provider<PetitionsListPresenter> presenterProvider;

  public PetitionsListFragment_MembersInjector(Provider<PetitionsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PetitionsListFragment> create(
      Provider<PetitionsListPresenter> presenterProvider) {
    return new PetitionsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PetitionsListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns a presenter the caller already holds, without going through a provider.
   */
  public static void injectPresenter(PetitionsListFragment instance,
      PetitionsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
