/*
 * Sets the presenter field of a BaseCardFragment from a provider when injectMembers is called. The
 * static injectPresenter lets a component assign a presenter it already holds without building an
 * injector.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCardFragment_MembersInjector implements MembersInjector<BaseCardFragment> {
  private final Provider<BaseCardPresenter> presenterProvider;

  public BaseCardFragment_MembersInjector(Provider<BaseCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseCardFragment> create(Provider<BaseCardPresenter> presenterProvider) {
    return new BaseCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseCardFragment instance) {
    // A fresh get per injection; whether that is a new presenter depends on how the provider is
    // bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BaseCardFragment instance, BaseCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
