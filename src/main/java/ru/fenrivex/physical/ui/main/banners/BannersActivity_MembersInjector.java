/*
 * Dagger injector for BannersActivity: injectMembers sets the session field and then the store
 * field, each from its own provider through a public static setter that can also be called on its
 * own.
 */
package ru.fenrivex.physical.ui.main.banners;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;

public final class BannersActivity_MembersInjector implements MembersInjector<BannersActivity> {
  private final Provider<Session> sessionProvider;
  /**
   * Held here until injectMembers; no Store is fetched when the injector is built.
   */
  private final Provider<Store> storeProvider;

  public BannersActivity_MembersInjector(Provider<Session> sessionProvider, Provider<Store> storeProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<BannersActivity> create(Provider<Session> sessionProvider, Provider<Store> storeProvider) {
    return new BannersActivity_MembersInjector(sessionProvider, storeProvider);
  }

  @Override
  public void injectMembers(BannersActivity instance) {
    // The two fields are filled independently; neither value is checked for null here.
    injectSession(instance, sessionProvider.get());
    injectStore(instance, storeProvider.get());
  }

  public static void injectSession(BannersActivity instance, Session session) {
    // Replaces any Session already set on the activity.
    instance.session = session;
  }

  public static void injectStore(BannersActivity instance, Store store) {
    // Replaces any Store already set on the activity.
    instance.store = store;
  }
}
