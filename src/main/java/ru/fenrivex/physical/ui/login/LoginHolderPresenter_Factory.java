/*
 * Dagger factory for LoginHolderPresenter: get() pulls a Me2meChecker from the provider and passes
 * it to newInstance, which calls the constructor.
 */
package ru.fenrivex.physical.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.main.Me2meChecker;

/**
 * Builds LoginHolderPresenter, whose constructor is package-private, for the injector outside
 * this package. Each get() builds a new presenter.
 */
public final class LoginHolderPresenter_Factory implements Factory<LoginHolderPresenter> {
  /**
   * Asked anew on every get(), so each presenter receives whatever checker the provider returns at
   * that moment.
   */
  private final Provider<Me2meChecker> me2meCheckerProvider;

  public LoginHolderPresenter_Factory(Provider<Me2meChecker> me2meCheckerProvider) {
    this.me2meCheckerProvider = me2meCheckerProvider;
  }

  @Override
  public LoginHolderPresenter get() {
    return newInstance(me2meCheckerProvider.get());
  }

  public static LoginHolderPresenter_Factory create(Provider<Me2meChecker> me2meCheckerProvider) {
    return new LoginHolderPresenter_Factory(me2meCheckerProvider);
  }

  /**
   * Builds a presenter from a checker the caller already has, without going through a provider.
   */
  public static LoginHolderPresenter newInstance(Me2meChecker me2meChecker) {
    return new LoginHolderPresenter(me2meChecker);
  }
}
