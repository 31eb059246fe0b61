/*
 * Dagger factory for SaveCardQrRequisitesActionPresenter. get() takes a Session from the provider
 * and builds the presenter through the static newInstance, which can also be called directly with
 * a Session.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class SaveCardQrRequisitesActionPresenter_Factory implements Factory<SaveCardQrRequisitesActionPresenter> {
  private final Provider<Session> sessionProvider;

  public SaveCardQrRequisitesActionPresenter_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SaveCardQrRequisitesActionPresenter get() {
    // Each get() asks the provider again and creates a new presenter; nothing is cached here.
    return newInstance(sessionProvider.get());
  }

  public static SaveCardQrRequisitesActionPresenter_Factory create(
      Provider<Session> sessionProvider) {
    return new SaveCardQrRequisitesActionPresenter_Factory(sessionProvider);
  }

  public static SaveCardQrRequisitesActionPresenter newInstance(Session session) {
    return new SaveCardQrRequisitesActionPresenter(session);
  }
}
