/*
 * Builds AboutAppPresenter instances: get pulls a Session and an IsFrontParams from their
 * providers on every call and passes them to newInstance, so each call yields a new presenter.
 * create wraps the two providers. newInstance lets callers that already hold both dependencies
 * skip the providers.
 */
package ru.fenrivex.physical.ui.aboutapp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutAppPresenter_Factory implements Factory<AboutAppPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public AboutAppPresenter_Factory(Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public AboutAppPresenter get() {
    return newInstance(sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static AboutAppPresenter_Factory create(Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new AboutAppPresenter_Factory(sessionProvider, isFrontParamsProvider);
  }

  public static AboutAppPresenter newInstance(Session session, IsFrontParams isFrontParams) {
    return new AboutAppPresenter(session, isFrontParams);
  }
}
