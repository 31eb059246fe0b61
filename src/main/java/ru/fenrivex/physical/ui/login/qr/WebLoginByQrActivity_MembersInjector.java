/*
 * Dagger injector for WebLoginByQrActivity: injectMembers pulls a WebLoginByQrPresenter from the
 * stored provider and assigns it to the activity's package-visible presenter field through the
 * static setter.
 */
package ru.fenrivex.physical.ui.login.qr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebLoginByQrActivity_MembersInjector implements MembersInjector<WebLoginByQrActivity> {
  private final Provider<WebLoginByQrPresenter> presenterProvider;

  /**
   * Nothing is fetched here; the provider waits for injectMembers.
   */
  public WebLoginByQrActivity_MembersInjector(Provider<WebLoginByQrPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebLoginByQrActivity> create(Provider<WebLoginByQrPresenter> presenterProvider) {
    return new WebLoginByQrActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebLoginByQrActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebLoginByQrActivity instance, WebLoginByQrPresenter presenter) {
    // Overwrites whatever presenter the activity held, with no null check.
    instance.presenter = presenter;
  }
}
