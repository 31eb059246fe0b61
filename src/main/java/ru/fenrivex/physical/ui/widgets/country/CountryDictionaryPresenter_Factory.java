package ru.fenrivex.physical.ui.widgets.country;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Each get() builds a new CountryDictionaryPresenter. Its constructor is package-private, so
 * newInstance hands it out as Object to callers outside this package.
 */
public final class CountryDictionaryPresenter_Factory implements Factory<CountryDictionaryPresenter> {
  private final Provider<Session> sessionProvider;

  public CountryDictionaryPresenter_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CountryDictionaryPresenter get() {
    return new CountryDictionaryPresenter(sessionProvider.get());
  }

  public static CountryDictionaryPresenter_Factory create(Provider<Session> sessionProvider) {
    return new CountryDictionaryPresenter_Factory(sessionProvider);
  }

  public static Object newInstance(Session session) {
    return new CountryDictionaryPresenter(session);
  }
}
