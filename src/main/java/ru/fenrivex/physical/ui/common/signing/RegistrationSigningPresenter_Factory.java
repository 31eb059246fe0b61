/*
 * Builds RegistrationSigningPresenter for Dagger from providers of the JSON API, code manager and
 * session. get() resolves all three on every call and passes them to newInstance, so each call
 * yields a new presenter. create and the constructor only store the providers.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class RegistrationSigningPresenter_Factory implements Factory<RegistrationSigningPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  private final Provider<Session> sessionProvider;

  public RegistrationSigningPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<AuthCodeManager> authCodeManagerProvider, Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RegistrationSigningPresenter get() {
    return newInstance(jsonApiProvider.get(), authCodeManagerProvider.get(), sessionProvider.get());
  }

  public static RegistrationSigningPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<AuthCodeManager> authCodeManagerProvider, Provider<Session> sessionProvider) {
    return new RegistrationSigningPresenter_Factory(jsonApiProvider, authCodeManagerProvider, sessionProvider);
  }

  public static RegistrationSigningPresenter newInstance(JsonApi jsonApi,
      AuthCodeManager codeManager, Session session) {
    // Parameter order matches the presenter constructor, which takes the JSON API first, then the
    // code manager and session.
    return new RegistrationSigningPresenter(jsonApi, codeManager, session);
  }
}
