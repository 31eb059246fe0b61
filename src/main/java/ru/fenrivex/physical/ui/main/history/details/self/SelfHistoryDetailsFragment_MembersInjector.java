/*
 * Dagger members injector that sets SelfHistoryDetailsFragment's presenter field: create wraps the
 * provider, and injectMembers asks the provider for a SelfHistoryDetailsPresenter and hands it to
 * the static injectPresenter, which assigns the field.
 */
package ru.fenrivex.physical.ui.main.history.details.self;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfHistoryDetailsFragment_MembersInjector implements MembersInjector<SelfHistoryDetailsFragment> {
  private final Provider<SelfHistoryDetailsPresenter> presenterProvider;

  public SelfHistoryDetailsFragment_MembersInjector(Provider<SelfHistoryDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelfHistoryDetailsFragment> create(Provider<SelfHistoryDetailsPresenter> presenterProvider) {
    return new SelfHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelfHistoryDetailsFragment instance) {
    // Each call takes a value from the provider, so whether fragments share one presenter depends
    // on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelfHistoryDetailsFragment instance, SelfHistoryDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
