/*
 * Fills three fields of a SettingsActivity for Dagger: store, session and sessionController.
 * injectMembers takes one instance from each provider and passes it to the matching static inject
 * method. Each of those methods is a plain field assignment and can also be called on its own.
 */
package ru.fenrivex.physical.ui.main.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.utils.Store;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Store> storeProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<SessionController> sessionControllerProvider;

  public SettingsActivity_MembersInjector(Provider<Store> storeProvider, Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Store> storeProvider, Provider<Session> sessionProvider, Provider<SessionController> sessionControllerProvider) {
    return new SettingsActivity_MembersInjector(storeProvider, sessionProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Each provider is asked once per call. None of the three assignments reads another field, so
    // they do not depend on each other.
    injectStore(instance, storeProvider.get());
    injectSession(instance, sessionProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectStore(SettingsActivity instance, Store store) {
    instance.store = store;
  }

  public static void injectSession(SettingsActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectSessionController(SettingsActivity instance, SessionController sessionController) {
    instance.sessionController = sessionController;
  }
}
