/*
 * Writes a SplashPresenter from its provider into SplashActivity.presenter for Dagger.
 * injectMembers asks the provider on every call, so each injection gets whatever the provider
 * returns at that moment. The static injectPresenter sets the field directly when a component
 * already holds the presenter.
 */
package ru.fenrivex.physical.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field; SplashActivity.onCreate attaches it right after injection.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
