/*
 * Puts an AbstractQrCameraWidget into the qrCameraWidget field of an AbstractQrScanActivity for
 * Dagger. An instance calls the Provider's get() on each injectMembers call. The static
 * injectQrCameraWidget assigns a widget the caller already has.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;

/**
 * Sets the injected fields of a AbstractQrScanActivity; each injectMembers call takes fresh values from the
 * providers.
 */
public final class AbstractQrScanActivity_MembersInjector implements MembersInjector<AbstractQrScanActivity> {
  private final Provider<AbstractQrCameraWidget> qrCameraWidgetProvider;

  public AbstractQrScanActivity_MembersInjector(Provider<AbstractQrCameraWidget> qrCameraWidgetProvider) {
    this.qrCameraWidgetProvider = qrCameraWidgetProvider;
  }

  @Override
  public void injectMembers(AbstractQrScanActivity instance) {
    // Delegates to the static setter, so the widget field is written in one place.
    injectQrCameraWidget(instance, qrCameraWidgetProvider.get());
  }

  public static MembersInjector<AbstractQrScanActivity> create(Provider<AbstractQrCameraWidget> qrCameraWidgetProvider) {
    return new AbstractQrScanActivity_MembersInjector(qrCameraWidgetProvider);
  }

  public static void injectQrCameraWidget(AbstractQrScanActivity instance, AbstractQrCameraWidget qrCameraWidget) {
    instance.qrCameraWidget = qrCameraWidget;
  }
}
