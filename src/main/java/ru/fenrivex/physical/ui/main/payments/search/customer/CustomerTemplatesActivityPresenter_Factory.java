/*
 * Dagger factory that builds CustomerTemplatesActivityPresenter from an API provider and a session
 * provider. It asks both providers for values each time get is called.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class CustomerTemplatesActivityPresenter_Factory implements Factory<CustomerTemplatesActivityPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public CustomerTemplatesActivityPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CustomerTemplatesActivityPresenter get() {
    // Providers are read in constructor order, API first and then session, matching the
    // presenter's parameter order.
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static CustomerTemplatesActivityPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new CustomerTemplatesActivityPresenter_Factory(apiProvider, sessionProvider);
  }

  /**
   * Builds the presenter directly from ready objects, with no providers involved.
   */
  public static CustomerTemplatesActivityPresenter newInstance(  IsFrontApi api,   Session session) {
    return new CustomerTemplatesActivityPresenter(api, session);
  }
}
