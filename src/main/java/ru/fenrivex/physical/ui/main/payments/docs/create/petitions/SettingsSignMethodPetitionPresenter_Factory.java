/*
 * Dagger factory that builds SettingsSignMethodPetitionPresenter from providers for IsFrontApi,
 * JsonApi and Session. The constructor argument order is api, jsonApi, session, and both get and
 * newInstance must keep it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class SettingsSignMethodPetitionPresenter_Factory implements Factory<SettingsSignMethodPetitionPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public SettingsSignMethodPetitionPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SettingsSignMethodPetitionPresenter get() {
    // Each call resolves all three providers and constructs a new presenter, so every get returns
    // a different instance.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
  }

  public static SettingsSignMethodPetitionPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new SettingsSignMethodPetitionPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  /**
   * Static entry point used by generated code when it already holds the three dependencies.
   */
  public static SettingsSignMethodPetitionPresenter newInstance(IsFrontApi api, JsonApi jsonApi,
      Session session) {
    return new SettingsSignMethodPetitionPresenter(api, jsonApi, session);
  }
}
