/*
 * Builds NtfsSecurityListPresenter instances for Dagger from two providers, one for JsonApi and
 * one for Session. get() asks each provider for a value at call time and hands both to
 * newInstance, which calls the constructor, so every get() yields a new presenter. create() wraps
 * the providers in a factory, and newInstance() serves callers that already hold both values.
 */
package ru.fenrivex.physical.ui.ntfs.list.push.security;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class NtfsSecurityListPresenter_Factory implements Factory<NtfsSecurityListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public NtfsSecurityListPresenter_Factory(
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public NtfsSecurityListPresenter get() {
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static NtfsSecurityListPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new NtfsSecurityListPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  public static NtfsSecurityListPresenter newInstance(
    JsonApi jsonApi, Session session) {
    return new NtfsSecurityListPresenter(jsonApi, session);
  }
}
