/*
 * Builds a Me2meChecker through MainModule from a JsonApi and a Session, both fetched from their
 * providers when get() is called. The JsonApi is requested before the Session because Java
 * evaluates arguments left to right, so a failure from the JsonApi provider means the session
 * provider is never asked.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.Me2meChecker;

import ru.cytanex.apijson.JsonApi;

/**
 * Factory for provideMe2meChecker. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideMe2meCheckerFactory implements Factory<Me2meChecker> {
  private final MainModule module;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public MainModule_ProvideMe2meCheckerFactory(MainModule module, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Me2meChecker get() {
    // Both dependencies are fetched fresh per call; the factory itself remembers neither.
    return provideMe2meChecker(module, jsonApiProvider.get(), sessionProvider.get());
  }

  public static MainModule_ProvideMe2meCheckerFactory create(MainModule module, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new MainModule_ProvideMe2meCheckerFactory(module, jsonApiProvider, sessionProvider);
  }

  /**
   * Accepts already-resolved dependencies in the same order as the module method.
   */
  public static Me2meChecker provideMe2meChecker(MainModule instance, JsonApi jsonApi, Session session) {
    return Preconditions.checkNotNullFromProvides(instance.provideMe2meChecker(jsonApi, session));
  }
}
