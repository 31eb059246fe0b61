/*
 * Dagger members injector for WebServiceDetailActivity. It holds one provider per injected field.
 * On injectMembers it asks each provider for an instance and writes it straight into the
 * activity's field. The static inject methods each set a single field, so they can be reused
 * without a provider.
 */
package ru.fenrivex.physical.ui.main.webservices.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.ClipboardManager;

public final class WebServiceDetailActivity_MembersInjector implements MembersInjector<WebServiceDetailActivity> {
  private final Provider<WebServiceDetailPresenter> presenterProvider;
  private final Provider<ClipboardManager> clipboardManagerProvider;

  public WebServiceDetailActivity_MembersInjector(Provider<WebServiceDetailPresenter> presenterProvider, Provider<ClipboardManager> clipboardManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  public static MembersInjector<WebServiceDetailActivity> create(Provider<WebServiceDetailPresenter> presenterProvider, Provider<ClipboardManager> clipboardManagerProvider) {
    return new WebServiceDetailActivity_MembersInjector(presenterProvider, clipboardManagerProvider);
  }

  @Override
  public void injectMembers(WebServiceDetailActivity instance) {
    // The presenter is set before the clipboard manager. Whether get returns a new or a shared
    // instance is up to each provider.
    injectPresenter(instance, presenterProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
  }

  public static void injectPresenter(WebServiceDetailActivity instance, WebServiceDetailPresenter presenter) {
    // This is a direct field write, so the activity's field must be visible in this package, not
    // private.
    instance.presenter = presenter;
  }

  public static void injectClipboardManager(WebServiceDetailActivity instance, ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }
}
