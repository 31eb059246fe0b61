/*
 * Writes the InputMethodManager field of an existing TAmount. injectMembers reads the provider and
 * hands the value to injectImm, which only assigns it and can also be called directly.
 */
package ru.fenrivex.physical.templates.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.view.inputmethod.InputMethodManager;

/**
 * Sets the injected fields of a TAmount; each injectMembers call takes fresh values from the
 * providers.
 */
public final class TAmount_MembersInjector implements MembersInjector<TAmount> {
  private final Provider<InputMethodManager> immProvider;

  public TAmount_MembersInjector(Provider<InputMethodManager> immProvider) {
    this.immProvider = immProvider;
  }

  @Override
  public void injectMembers(TAmount instance) {
    // Overwrites whatever imm held before.
    injectImm(instance, immProvider.get());
  }

  public static MembersInjector<TAmount> create(Provider<InputMethodManager> immProvider) {
    return new TAmount_MembersInjector(immProvider);
  }

  public static void injectImm(TAmount instance, InputMethodManager imm) {
    instance.imm = imm;
  }
}
