package ru.fenrivex.physical.deps.scopes;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the application's Context, as opposed to an activity's.
 */
@Qualifier
@Retention(RUNTIME)
public @interface ForApplication {
}
