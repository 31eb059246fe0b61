/*
 * Supplies PaymentListPresenter instances for dependency injection. It holds one provider per
 * constructor argument, and each get() asks every provider for a value and builds a presenter from
 * them.
 */
package ru.fenrivex.physical.ui.main.payments;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.params.IsFrontParams;

public final class PaymentListPresenter_Factory implements Factory<PaymentListPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<Store> storeProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public PaymentListPresenter_Factory(Provider<Session> sessionProvider,
      Provider<Store> storeProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public PaymentListPresenter get() {
    // Builds a new presenter on every call; nothing is cached here.
    return newInstance(sessionProvider.get(), storeProvider.get(), isFrontParamsProvider.get());
  }

  public static PaymentListPresenter_Factory create(Provider<Session> sessionProvider,
      Provider<Store> storeProvider, Provider<IsFrontParams> isFrontParamsProvider) {
    return new PaymentListPresenter_Factory(sessionProvider, storeProvider, isFrontParamsProvider);
  }

  /**
   * Lives in the presenter's package, so it can call the package-private constructor directly.
   */
  public static PaymentListPresenter newInstance(Session session, Store store,
      IsFrontParams isFrontParams) {
    return new PaymentListPresenter(session, store, isFrontParams);
  }
}
