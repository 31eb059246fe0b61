/*
 * Dagger factory that builds the template category presenter from a Session provider.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class BankTemplateCategoryActivityPresenter_Factory implements Factory<BankTemplateCategoryActivityPresenter> {
  private final Provider<Session> sessionProvider;

  public BankTemplateCategoryActivityPresenter_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BankTemplateCategoryActivityPresenter get() {
    // Each get asks the provider for a Session and returns a new presenter; nothing is cached.
    return newInstance(sessionProvider.get());
  }

  public static BankTemplateCategoryActivityPresenter_Factory create(Provider<Session> sessionProvider) {
    return new BankTemplateCategoryActivityPresenter_Factory(sessionProvider);
  }

  /**
   * Static entry point that constructs the presenter directly from a ready Session.
   */
  public static BankTemplateCategoryActivityPresenter newInstance(Session session) {
    return new BankTemplateCategoryActivityPresenter(session);
  }
}
