/*
 * Dagger injector for LoginMethodChooserActivity: injectMembers sets the activity's store and
 * session fields, in that order, each from its own provider through a static setter.
 */
package ru.fenrivex.physical.ui.login.chooser;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;

public final class LoginMethodChooserActivity_MembersInjector implements MembersInjector<LoginMethodChooserActivity> {
  private final Provider<Store> storeProvider;
  /**
   * Kept until injectMembers runs; no Session is fetched when the injector is constructed.
   */
  private final Provider<Session> sessionProvider;

  public LoginMethodChooserActivity_MembersInjector(Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoginMethodChooserActivity> create(Provider<Store> storeProvider, Provider<Session> sessionProvider) {
    return new LoginMethodChooserActivity_MembersInjector(storeProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LoginMethodChooserActivity instance) {
    // The two fields are set separately; these calls do not check that either value is non-null.
    injectStore(instance, storeProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Public and static so a Store can be placed directly, bypassing the provider.
   */
  public static void injectStore(LoginMethodChooserActivity instance, Store store) {
    instance.store = store;
  }

  /**
   * Overwrites any session already set on the activity.
   */
  public static void injectSession(LoginMethodChooserActivity instance, Session session) {
    instance.session = session;
  }
}
