/*
 * Dagger members injector for DocumentActivity's only injected field, session: create wraps the
 * provider, injectMembers passes one Session from it to injectSession, and injectSession assigns
 * it to the activity's field.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

/**
 * Sets the injected fields of a DocumentActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class DocumentActivity_MembersInjector implements MembersInjector<DocumentActivity> {
  private final Provider<Session> sessionProvider;

  public DocumentActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(DocumentActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static MembersInjector<DocumentActivity> create(Provider<Session> sessionProvider) {
    return new DocumentActivity_MembersInjector(sessionProvider);
  }

  /**
   * Can also be called on its own to set the field to a Session the caller already holds.
   */
  public static void injectSession(DocumentActivity instance, Session session) {
    instance.session = session;
  }
}
