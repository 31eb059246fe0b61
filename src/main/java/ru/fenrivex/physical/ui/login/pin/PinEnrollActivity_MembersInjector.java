/*
 * Dagger injector for PinEnrollActivity: injectMembers sets the activity's store and then its
 * session, each taken from its own provider and written through a static setter that can also be
 * used alone.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;

public final class PinEnrollActivity_MembersInjector implements MembersInjector<PinEnrollActivity> {
  private final Provider<Store> storeProvider;
  /**
   * Stored only; the session provider is first called inside injectMembers.
   */
  private final Provider<Session> sessionProvider;

  public PinEnrollActivity_MembersInjector(Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PinEnrollActivity> create(Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    return new PinEnrollActivity_MembersInjector(storeProvider, sessionProvider);
  }

  @Override
  public void injectMembers(PinEnrollActivity instance) {
    // Each provider is asked once per injectMembers call.
    injectStore(instance, storeProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectStore(PinEnrollActivity instance, Store store) {
    // Replaces any Store already held by the activity, with no null check.
    instance.store = store;
  }

  public static void injectSession(PinEnrollActivity instance, Session session) {
    // Replaces any session already held by the activity.
    instance.session = session;
  }
}
