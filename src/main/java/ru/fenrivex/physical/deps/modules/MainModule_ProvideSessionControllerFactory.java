/*
 * Assembles a SessionController through MainModule from three dependencies, an IsFrontApi, a
 * Session and a LocalBroadcastManager, each held as a Provider. get() resolves them in argument
 * order, API first, then Session, then the broadcast manager, and passes all three to the static
 * provideSessionController. If any provider throws, the ones after it are not asked and the module
 * is not called.
 */
package ru.fenrivex.physical.deps.modules;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;

import ru.cytanex.api.IsFrontApi;

/**
 * Factory for provideSessionController. Each get() calls the module again; a null from the module throws.
 */
public final class MainModule_ProvideSessionControllerFactory implements Factory<SessionController> {
  private final MainModule module;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public MainModule_ProvideSessionControllerFactory(MainModule module, Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public SessionController get() {
    // Every call asks all three providers again; the factory stores none of the resolved values,
    // so each controller gets whatever instances the providers return at that moment.
    return provideSessionController(module, apiProvider.get(), sessionProvider.get(), localBroadcastManagerProvider.get());
  }

  public static MainModule_ProvideSessionControllerFactory create(MainModule module, Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new MainModule_ProvideSessionControllerFactory(module, apiProvider, sessionProvider, localBroadcastManagerProvider);
  }

  /**
   * Takes already-resolved values directly.
   */
  public static SessionController provideSessionController(MainModule instance, IsFrontApi api, Session session, LocalBroadcastManager localBroadcastManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionController(api, session, localBroadcastManager));
  }
}
