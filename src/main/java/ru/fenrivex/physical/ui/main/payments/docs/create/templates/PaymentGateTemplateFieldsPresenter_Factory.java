/*
 * Builds PaymentGateTemplateFieldsPresenter objects for dependency injection: the constructor
 * keeps four providers, get() pulls one value from each and passes them to newInstance, which
 * calls the presenter constructor with them. create() is a static wrapper around the constructor.
 * Every get() asks each provider again and always constructs a new presenter object, so any
 * sharing of the JsonApi, IsFrontApi, Session or IsFrontParams values depends only on the
 * providers.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class PaymentGateTemplateFieldsPresenter_Factory implements Factory<PaymentGateTemplateFieldsPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontApi> isfrontApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public PaymentGateTemplateFieldsPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontApi> isfrontApiProvider, Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.isfrontApiProvider = isfrontApiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public PaymentGateTemplateFieldsPresenter get() {
    // The argument order jsonApi, isfrontApi, session, isFrontParams must match the presenter
    // constructor; newInstance is the one place that fixes it.
    return newInstance(jsonApiProvider.get(), isfrontApiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  public static PaymentGateTemplateFieldsPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider, Provider<IsFrontApi> isfrontApiProvider,
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new PaymentGateTemplateFieldsPresenter_Factory(jsonApiProvider, isfrontApiProvider, sessionProvider, isFrontParamsProvider);
  }

  public static PaymentGateTemplateFieldsPresenter newInstance(JsonApi jsonApi,
      IsFrontApi isfrontApi, Session session, IsFrontParams isFrontParams) {
    return new PaymentGateTemplateFieldsPresenter(jsonApi, isfrontApi, session, isFrontParams);
  }
}
