/*
 * Supplies SbpDefaultBankDialogPresenter instances by pulling the JSON API, auth code manager and
 * session from their providers on each get() call and passing them in the constructor's order.
 * create() bundles providers into a factory, and newInstance() builds a presenter from ready
 * values.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

@SuppressWarnings("WeakerAccess")
public final class SbpDefaultBankDialogPresenter_Factory implements Factory<SbpDefaultBankDialogPresenter> {
  /**
   * Providers are kept instead of values, so every get() resolves its dependencies anew and builds
   * a separate presenter.
   */
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  private final Provider<Session> sessionProvider;

  public SbpDefaultBankDialogPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SbpDefaultBankDialogPresenter get() {
    // This order must match the presenter constructor, which takes the JSON API before the auth
    // code manager and the session.
    return newInstance(
        jsonApiProvider.get(),
        authCodeManagerProvider.get(),
        sessionProvider.get());
  }

  public static SbpDefaultBankDialogPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<AuthCodeManager> authCodeManagerProvider,
      Provider<Session> sessionProvider) {
    return new SbpDefaultBankDialogPresenter_Factory(jsonApiProvider, authCodeManagerProvider, sessionProvider);
  }

  public static SbpDefaultBankDialogPresenter newInstance(
      JsonApi jsonApi, AuthCodeManager authCodeManager, Session session) {
    return new SbpDefaultBankDialogPresenter(jsonApi, authCodeManager, session);
  }
}
