/*
 * Makes an AbstractQrCameraWidget via MainModule for the Context obtained from contextProvider
 * whenever get() runs. The declared type is the abstract widget, so the concrete subclass is
 * whatever the module method returns, and callers see only AbstractQrCameraWidget.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;

/**
 * Factory for provideQrCameraWidget. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideQrCameraWidgetFactory implements Factory<AbstractQrCameraWidget> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideQrCameraWidgetFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AbstractQrCameraWidget get() {
    // The Context is read at request time and handed straight on to the static
    // provideQrCameraWidget.
    return provideQrCameraWidget(module, contextProvider.get());
  }

  public static MainModule_ProvideQrCameraWidgetFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideQrCameraWidgetFactory(module, contextProvider);
  }

  public static AbstractQrCameraWidget provideQrCameraWidget(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideQrCameraWidget(context));
  }
}
