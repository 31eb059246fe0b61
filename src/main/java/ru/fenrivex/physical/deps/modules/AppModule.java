/*
 * Holds the Application passed to its constructor and hands it out as the @ForApplication Context
 * binding.
 */
package ru.fenrivex.physical.deps.modules;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.fenrivex.physical.deps.scopes.ForApplication;

/**
 * Binds the application's Context, which MainModule's providers take as @ForApplication.
 */
@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton @ForApplication public Context provideContext() {
        return application;
    }
}
