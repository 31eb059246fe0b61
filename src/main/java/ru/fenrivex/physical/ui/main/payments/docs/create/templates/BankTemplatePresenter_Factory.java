/*
 * Builds BankTemplatePresenter instances for dependency injection from four providers. get()
 * resolves each provider on every call and passes the values to newInstance. newInstance follows
 * this constructor's order: api, jsonApi, session, params. That order differs from
 * SbpaySettingsPresenter_Factory, so the arguments must follow this constructor.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class BankTemplatePresenter_Factory implements Factory<BankTemplatePresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  /**
   * Providers are kept unresolved until get() is called.
   */
  public BankTemplatePresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public BankTemplatePresenter get() {
    // No instance is kept, so each call returns a new presenter.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static BankTemplatePresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new BankTemplatePresenter_Factory(apiProvider, jsonApiProvider, sessionProvider, isFrontParamsProvider);
  }

  /**
   * Static entry point that calls the constructor directly, without providers.
   */
  public static BankTemplatePresenter newInstance(IsFrontApi api, JsonApi jsonApi,
      Session session, IsFrontParams isFrontParams) {
    return new BankTemplatePresenter(api, jsonApi, session, isFrontParams);
  }
}
