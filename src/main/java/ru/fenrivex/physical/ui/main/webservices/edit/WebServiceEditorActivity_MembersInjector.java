/*
 * Fills the activity's injected presenter field. injectMembers takes a value from the presenter
 * provider and assigns it through the static injectPresenter, which can also set the field without
 * a provider. The assignment writes the package-private field directly, so the activity's
 * presenter field must not become private.
 */
package ru.fenrivex.physical.ui.main.webservices.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebServiceEditorActivity_MembersInjector
    implements MembersInjector<WebServiceEditorActivity> {
  private final Provider<WebServiceEditorPresenter> presenterProvider;

  public WebServiceEditorActivity_MembersInjector(
      Provider<WebServiceEditorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebServiceEditorActivity> create(
      Provider<WebServiceEditorPresenter> presenterProvider) {
    return new WebServiceEditorActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebServiceEditorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebServiceEditorActivity instance,
      WebServiceEditorPresenter presenter) {
    instance.presenter = presenter;
  }
}
