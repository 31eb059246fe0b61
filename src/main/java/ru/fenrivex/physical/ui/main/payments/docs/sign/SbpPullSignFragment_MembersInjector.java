/*
 * Sets SbpPullSignFragment's presenter field under Dagger's MembersInjector contract.
 * injectMembers routes through the static injectPresenter, so both paths do the same single
 * assignment, and it must happen before the fragment attaches the presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpPullSignFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpPullSignFragment_MembersInjector implements MembersInjector<SbpPullSignFragment> {
  private final Provider<SbpPullSignPresenter> presenterProvider;

  public SbpPullSignFragment_MembersInjector(Provider<SbpPullSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpPullSignFragment instance) {
    // One provider lookup per injection; the instance stays in the fragment until the next
    // injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpPullSignFragment> create(Provider<SbpPullSignPresenter> presenterProvider) {
    return new SbpPullSignFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SbpPullSignFragment instance, SbpPullSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
