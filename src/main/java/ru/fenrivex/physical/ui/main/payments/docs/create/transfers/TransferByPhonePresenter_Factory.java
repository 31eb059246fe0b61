/*
 * Dagger factory for TransferByPhonePresenter that holds providers for the API, the JSON API and
 * the session. Each get() passes one value from each provider to newInstance, so every call
 * constructs a new presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class TransferByPhonePresenter_Factory implements Factory<TransferByPhonePresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public TransferByPhonePresenter_Factory(
      Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {  
    this.apiProvider = apiProvider;  
    this.jsonApiProvider = jsonApiProvider;  
    this.sessionProvider = sessionProvider;  
  }

  @Override 
  public TransferByPhonePresenter get() {  
    // Values are passed in constructor order: api, jsonApi, session.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());  
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static TransferByPhonePresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {  
    return new TransferByPhonePresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  /**
   * Builds the presenter from values that already exist, without going through any provider.
   */
  public static TransferByPhonePresenter newInstance(IsFrontApi api, JsonApi jsonApi, Session session) {
    return new TransferByPhonePresenter(api, jsonApi, session);
  }
}
