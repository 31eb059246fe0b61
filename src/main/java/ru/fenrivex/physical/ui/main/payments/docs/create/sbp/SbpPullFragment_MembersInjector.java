/*
 * Sets the presenter of a SbpPullFragment from a Provider. The static injectPresenter does the
 * same single assignment as injectMembers without needing an injector object.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpPullFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpPullFragment_MembersInjector implements MembersInjector<SbpPullFragment> {
  /**
   * A null provider is accepted here and fails at the first injectMembers call.
   */
  private final Provider<SbpPullPresenter> presenterProvider;

  public SbpPullFragment_MembersInjector(Provider<SbpPullPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpPullFragment instance) {
    // Assigns whatever get() returns, null included.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpPullFragment> create(Provider<SbpPullPresenter> presenterProvider) {
    return new SbpPullFragment_MembersInjector(presenterProvider);
  }

  /**
   * Writes the field directly, so it must remain visible to this package.
   */
  public static void injectPresenter(SbpPullFragment instance, SbpPullPresenter presenter) {
    instance.presenter = presenter;
  }
}
