/*
 * Sets the presenter field of a CardStatementTab through Dagger's MembersInjector contract. create
 * wraps a presenter provider, and injectMembers takes a presenter from that provider and hands it
 * to injectPresenter.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardStatementTab_MembersInjector implements MembersInjector<CardStatementTab> {
  private final Provider<CardStatementPresenter> presenterProvider;

  public CardStatementTab_MembersInjector(Provider<CardStatementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardStatementTab> create(Provider<CardStatementPresenter> presenterProvider) {
    return new CardStatementTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardStatementTab instance) {
    // The provider is asked again on every injection, so the provider decides whether tabs share
    // one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CardStatementTab instance, CardStatementPresenter presenter) {
    // This assigns the field directly and does no null check.
    instance.presenter = presenter;
  }
}
