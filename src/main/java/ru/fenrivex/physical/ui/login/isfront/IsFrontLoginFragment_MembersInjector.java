/*
 * Dagger members injector for the login fragment that holds one provider for each of the
 * fragment's four @Inject fields. On injectMembers it takes one value from each provider and
 * assigns it straight into the package-visible fields through the static inject methods. Each
 * static method sets a single field, so one field can also be set alone. No value is checked for
 * null, so whatever a provider returns is stored as is.
 */
package ru.fenrivex.physical.ui.login.isfront;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;

public final class IsFrontLoginFragment_MembersInjector implements MembersInjector<IsFrontLoginFragment> {
  private final Provider<IsFrontLoginPresenter> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Session> sessionProvider;

  public IsFrontLoginFragment_MembersInjector(Provider<IsFrontLoginPresenter> presenterProvider,
      Provider<Config> configProvider, Provider<Store> storeProvider,
      Provider<Session> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<IsFrontLoginFragment> create(
      Provider<IsFrontLoginPresenter> presenterProvider, Provider<Config> configProvider,
      Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    return new IsFrontLoginFragment_MembersInjector(presenterProvider, configProvider, storeProvider, sessionProvider);
  }

  @Override
  public void injectMembers(IsFrontLoginFragment instance) {
    // Each call asks every provider again, so an unscoped provider gives each instance fresh
    // objects; the order is presenter, config, store, session.
    injectPresenter(instance, presenterProvider.get());
    injectConfig(instance, configProvider.get());
    injectStore(instance, storeProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectPresenter(IsFrontLoginFragment instance,
      IsFrontLoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfig(IsFrontLoginFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectStore(IsFrontLoginFragment instance, Store store) {
    instance.store = store;
  }

  public static void injectSession(IsFrontLoginFragment instance, Session session) {
    instance.session = session;
  }
}
