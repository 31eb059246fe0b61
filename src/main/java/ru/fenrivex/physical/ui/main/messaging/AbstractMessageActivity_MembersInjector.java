/*
 * Dagger members injector for AbstractMessageActivity: injectMembers takes a Session and a Config
 * from its two providers and stores them in the activity's session and config fields, session
 * first.
 */
package ru.fenrivex.physical.ui.main.messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;

public final class AbstractMessageActivity_MembersInjector implements MembersInjector<AbstractMessageActivity> {
  private final Provider<Session> sessionProvider;
  private final Provider<Config> configProvider;

  public AbstractMessageActivity_MembersInjector(Provider<Session> sessionProvider, Provider<Config> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<AbstractMessageActivity> create(Provider<Session> sessionProvider, Provider<Config> configProvider) {
    return new AbstractMessageActivity_MembersInjector(sessionProvider, configProvider);
  }

  @Override
  public void injectMembers(AbstractMessageActivity instance) {
    // The two fields do not depend on each other; each static setter can also be called on its own
    // to set just one field.
    injectSession(instance, sessionProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectSession(AbstractMessageActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectConfig(AbstractMessageActivity instance, Config config) {
    instance.config = config;
  }
}
