/*
 * Fills AboutAppActivity's presenter field from a Provider: injectMembers takes a value from the
 * provider on each call and assigns it through injectPresenter, which can also set the field
 * directly. The field must stay non-private for this assignment to compile.
 */
package ru.fenrivex.physical.ui.aboutapp;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutAppActivity_MembersInjector implements MembersInjector<AboutAppActivity> {
  private final Provider<AboutAppPresenter> presenterProvider;

  public AboutAppActivity_MembersInjector(Provider<AboutAppPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutAppActivity> create(
      Provider<AboutAppPresenter> presenterProvider) {
    return new AboutAppActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutAppActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AboutAppActivity instance, AboutAppPresenter presenter) {
    instance.presenter = presenter;
  }
}
