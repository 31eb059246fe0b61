/*
 * Dagger component that takes CoreComponent's bindings to inject the push listener service.
 */
package ru.fenrivex.physical.deps.components;

import dagger.Component;

import ru.fenrivex.physical.hcm.PmHcmListenerService;

@Component(dependencies = CoreComponent.class)
public interface Injector extends CoreInjector {
    void inject(PmHcmListenerService hcmListenerService);
}
