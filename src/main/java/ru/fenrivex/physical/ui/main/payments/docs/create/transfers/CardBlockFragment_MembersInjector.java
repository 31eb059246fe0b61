/*
 * Dagger members injector that fills CardBlockFragment's presenter field. injectMembers pulls a
 * presenter from the provider on each call and hands it to injectPresenter, which assigns the
 * package-visible field directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardBlockFragment_MembersInjector implements MembersInjector<CardBlockFragment> {
  private final Provider<CardBlockPresenter> presenterProvider;

  public CardBlockFragment_MembersInjector(Provider<CardBlockPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardBlockFragment> create(
      Provider<CardBlockPresenter> presenterProvider) {
    return new CardBlockFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardBlockFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Overwrites any presenter that was already set.
   */
  public static void injectPresenter(
      CardBlockFragment instance, CardBlockPresenter presenter) {
    instance.presenter = presenter;
  }
}
