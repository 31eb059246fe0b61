package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the injected fields of a SbpaySettingStarterActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SbpaySettingStarterActivity_MembersInjector implements MembersInjector<SbpaySettingStarterActivity> {
  private final Provider<Session> sessionProvider;

  public SbpaySettingStarterActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(SbpaySettingStarterActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static MembersInjector<SbpaySettingStarterActivity> create(Provider<Session> sessionProvider) {
    return new SbpaySettingStarterActivity_MembersInjector(sessionProvider);
  }

  public static void injectSession(SbpaySettingStarterActivity instance, Session session) {
    instance.session = session;
  }
}
