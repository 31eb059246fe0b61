/*
 * Dagger factory for BaseCardPresenter. It keeps one provider for each constructor argument and
 * builds a new presenter from their current values on each get call.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class BaseCardPresenter_Factory implements Factory<BaseCardPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public BaseCardPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public BaseCardPresenter get() {
    // Each call asks all three providers again, and this factory never reuses a presenter
    // instance.
    return newInstance(apiProvider.get(), sessionProvider.get(), isFrontParamsProvider.get());
  }

  /**
   * create only wraps the providers. newInstance builds a presenter directly from the given
   * values, without providers.
   */
  public static BaseCardPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new BaseCardPresenter_Factory(apiProvider, sessionProvider, isFrontParamsProvider);
  }

  public static BaseCardPresenter newInstance(
      IsFrontApi api, Session session, IsFrontParams isFrontParams) {
    return new BaseCardPresenter(api, session, isFrontParams);
  }
}
