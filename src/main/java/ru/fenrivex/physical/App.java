/*
 * The Application subclass. In onCreate it builds the Dagger core component from AppModule and
 * MainModule, then builds the injector on top of that core. Both are kept in static fields that
 * other code reads through core() and injector().
 */
package ru.fenrivex.physical;

import android.app.Application;

import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.deps.components.CoreInjector;
import ru.fenrivex.physical.deps.components.DaggerCoreComponent;
import ru.fenrivex.physical.deps.components.DaggerInjector;
import ru.fenrivex.physical.deps.modules.AppModule;
import ru.fenrivex.physical.deps.modules.MainModule;

/**
 * The application: builds the core component on start, and the injector that the screens and
 * services inject themselves with.
 */
public class App extends Application {

    /**
     * This is static and is assigned only in onCreate, so it is null until the Application is
     * created.
     */
    private static CoreComponent core;
    private static CoreInjector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        // The core must be built first, because the injector builder below is given this core
        // component.
        core = DaggerCoreComponent.builder()
                .appModule(new AppModule(this))
                .mainModule(new MainModule())
                .build();
        injector = DaggerInjector.builder().coreComponent(core).build();
    }

    public static CoreComponent core() {
        return core;
    }

    /**
     * This returns null if called before onCreate has run.
     */
    public static CoreInjector injector() {
        return injector;
    }
}
