/*
 * Dagger members injector for SbpSubscriptionsListFragment. Each injectMembers call takes a
 * presenter from the provider and hands it to the static injectPresenter, which writes the
 * fragment's presenter field. The fragment then uses that field in onActivityAttach for
 * presenter.attach.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpSubscriptionsListFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpSubscriptionsListFragment_MembersInjector implements MembersInjector<SbpSubscriptionsListFragment> {
  private final Provider<SbpSubscriptionsListPresenter> presenterProvider;

  public SbpSubscriptionsListFragment_MembersInjector(Provider<SbpSubscriptionsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpSubscriptionsListFragment instance) {
    // The provider is asked again on every call, so a repeat injection may store a different
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpSubscriptionsListFragment> create(Provider<SbpSubscriptionsListPresenter> presenterProvider) {
    return new SbpSubscriptionsListFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpSubscriptionsListFragment instance, SbpSubscriptionsListPresenter presenter) {
    // Plain assignment with no check, so a null presenter is stored as null.
    instance.presenter = presenter;
  }
}
