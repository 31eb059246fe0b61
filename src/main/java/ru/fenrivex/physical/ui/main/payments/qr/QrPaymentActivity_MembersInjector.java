/*
 * Puts a QrPaymentPresenter into a QrPaymentActivity's presenter field for Dagger. The instance
 * path asks its Provider for a presenter on each injectMembers call. The static injectPresenter
 * assigns a given one.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a QrPaymentActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class QrPaymentActivity_MembersInjector implements MembersInjector<QrPaymentActivity> {
  private final Provider<QrPaymentPresenter> presenterProvider;

  public QrPaymentActivity_MembersInjector(Provider<QrPaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QrPaymentActivity instance) {
    // Routes through injectPresenter so the field has a single assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<QrPaymentActivity> create(Provider<QrPaymentPresenter> presenterProvider) {
    return new QrPaymentActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(QrPaymentActivity instance, QrPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
