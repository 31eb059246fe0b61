/*
 * Builds SbpaySettingsPresenter instances for dependency injection from four providers. create
 * only wraps the providers, and nothing is resolved until get(). get() asks every provider for a
 * value on each call and passes the values to newInstance. newInstance calls the constructor in
 * its order: api, session, jsonApi, params.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpaySettingsPresenter_Factory implements Factory<SbpaySettingsPresenter> {
  private final Provider<IsFrontApi> isFrontApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  /**
   * Providers are stored, not resolved, so each get() may receive fresh dependencies.
   */
  public SbpaySettingsPresenter_Factory(Provider<IsFrontApi> isFrontApiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.isFrontApiProvider = isFrontApiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public SbpaySettingsPresenter get() {
    // Returns a new presenter on every call; this factory keeps no instance.
    return newInstance(isFrontApiProvider.get(), sessionProvider.get(), jsonApiProvider.get(), isFrontParamsProvider.get());
  }

  public static SbpaySettingsPresenter_Factory create(Provider<IsFrontApi> isFrontApiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new SbpaySettingsPresenter_Factory(isFrontApiProvider, sessionProvider, jsonApiProvider, isFrontParamsProvider);
  }

  /**
   * Static entry point that calls the constructor directly, without providers.
   */
  public static SbpaySettingsPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi, IsFrontParams isFrontParams) {
    return new SbpaySettingsPresenter(api, session, jsonApi, isFrontParams);
  }
}
