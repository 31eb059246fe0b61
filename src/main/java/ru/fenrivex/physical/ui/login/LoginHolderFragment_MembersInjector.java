/*
 * Dagger injector for LoginHolderFragment: injectMembers fills two package-visible fields,
 * presenter then store, each from its own provider, through static setters that can also be called
 * one at a time.
 */
package ru.fenrivex.physical.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;

public final class LoginHolderFragment_MembersInjector implements MembersInjector<LoginHolderFragment> {
  private final Provider<LoginHolderPresenter> presenterProvider;
  private final Provider<Store> storeProvider;

  public LoginHolderFragment_MembersInjector(Provider<LoginHolderPresenter> presenterProvider, Provider<Store> storeProvider) {
    this.presenterProvider = presenterProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<LoginHolderFragment> create(Provider<LoginHolderPresenter> presenterProvider, Provider<Store> storeProvider) {
    return new LoginHolderFragment_MembersInjector(presenterProvider, storeProvider);
  }

  @Override
  public void injectMembers(LoginHolderFragment instance) {
    // Each field gets its own provider call, so the presenter and store are fetched independently
    // of each other.
    injectPresenter(instance, presenterProvider.get());
    injectStore(instance, storeProvider.get());
  }

  public static void injectPresenter(LoginHolderFragment instance, LoginHolderPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * A direct write that replaces any Store already set, with no null check.
   */
  public static void injectStore(LoginHolderFragment instance, Store store) {
    instance.store = store;
  }
}
