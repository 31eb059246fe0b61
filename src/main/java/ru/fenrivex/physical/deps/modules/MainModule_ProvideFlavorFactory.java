package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenrivex.physical.flavor.Flavor;

/**
 * Factory for provideFlavor. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideFlavorFactory implements Factory<Flavor> {
  private final MainModule module;

  public MainModule_ProvideFlavorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Flavor get() {
    return provideFlavor(module);
  }

  public static MainModule_ProvideFlavorFactory create(MainModule module) {
    return new MainModule_ProvideFlavorFactory(module);
  }

  public static Flavor provideFlavor(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlavor());
  }
}
