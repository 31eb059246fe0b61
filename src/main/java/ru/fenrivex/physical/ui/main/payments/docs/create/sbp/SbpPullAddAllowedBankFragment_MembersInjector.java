/*
 * Copies the value from a Provider into the presenter field of a SbpPullAddAllowedBankFragment.
 * injectMembers and the static injectPresenter end in the same direct assignment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SbpPullAddAllowedBankFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpPullAddAllowedBankFragment_MembersInjector implements MembersInjector<SbpPullAddAllowedBankFragment> {
  /**
   * The constructor does not check this for null; a null provider fails at the first injectMembers
   * call.
   */
  private final Provider<SbpPullAddAllowedBankPresenter> presenterProvider;

  public SbpPullAddAllowedBankFragment_MembersInjector(Provider<SbpPullAddAllowedBankPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SbpPullAddAllowedBankFragment instance) {
    // The result of get() is assigned unchecked, so a null presenter would stay in the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SbpPullAddAllowedBankFragment> create(Provider<SbpPullAddAllowedBankPresenter> presenterProvider) {
    return new SbpPullAddAllowedBankFragment_MembersInjector(presenterProvider);
  }

  /**
   * The presenter field must stay visible to this package, or this direct write would not compile.
   */
  public static void injectPresenter(SbpPullAddAllowedBankFragment instance, SbpPullAddAllowedBankPresenter presenter) {
    instance.presenter = presenter;
  }
}
