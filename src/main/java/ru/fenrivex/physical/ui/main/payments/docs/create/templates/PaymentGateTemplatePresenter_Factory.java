/*
 * Creates PaymentGateTemplatePresenter objects for injection. It keeps three providers; get()
 * takes an IsFrontApi, a JsonApi and a Session from them and passes them to newInstance, which
 * calls the @Inject constructor in that order. create() is a static wrapper around the
 * constructor. Each get() constructs a new presenter, while sharing of its dependencies is up to
 * the providers.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class PaymentGateTemplatePresenter_Factory implements Factory<PaymentGateTemplatePresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public PaymentGateTemplatePresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PaymentGateTemplatePresenter get() {
    // The order api, jsonApi, session matches the presenter constructor, which forwards api and
    // session to the base class.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
  }

  public static PaymentGateTemplatePresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new PaymentGateTemplatePresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  public static PaymentGateTemplatePresenter newInstance(IsFrontApi api, JsonApi jsonApi,
      Session session) {
    return new PaymentGateTemplatePresenter(api, jsonApi, session);
  }
}
