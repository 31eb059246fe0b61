/*
 * Builds editor presenters for injection: get pulls an IsFrontApi from the provider on each call
 * and passes it to newInstance, which constructs a new presenter every time; newInstance can also
 * be called directly with an api.
 */
package ru.fenrivex.physical.ui.main.webservices.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class WebServiceEditorPresenter_Factory implements Factory<WebServiceEditorPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public WebServiceEditorPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WebServiceEditorPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static WebServiceEditorPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new WebServiceEditorPresenter_Factory(apiProvider);
  }

  public static WebServiceEditorPresenter newInstance(IsFrontApi api) {
    return new WebServiceEditorPresenter(api);
  }
}
