/*
 * Dagger member injection for BaseProductsFragment. create wraps a presenter provider, and each
 * injectMembers call asks it for a presenter and writes that presenter into the fragment's
 * presenter field through the static injectPresenter, which can also be called on its own.
 */
package ru.fenrivex.physical.ui.main.products;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseProductsFragment_MembersInjector implements MembersInjector<BaseProductsFragment> {
  private final Provider<BaseProductsPresenter> presenterProvider;

  public BaseProductsFragment_MembersInjector(Provider<BaseProductsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseProductsFragment> create(Provider<BaseProductsPresenter> presenterProvider) {
    return new BaseProductsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseProductsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BaseProductsFragment instance, BaseProductsPresenter presenter) {
    instance.presenter = presenter;
  }
}
