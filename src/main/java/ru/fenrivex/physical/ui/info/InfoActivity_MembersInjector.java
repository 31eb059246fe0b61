/*
 * Dagger injector for InfoActivity: each injectMembers call takes one InfoPresenter from the
 * provider and writes it into the activity's package-visible presenter field.
 */
package ru.fenrivex.physical.ui.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final Provider<InfoPresenter> presenterProvider;

  public InfoActivity_MembersInjector(Provider<InfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoActivity> create(Provider<InfoPresenter> presenterProvider) {
    return new InfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InfoActivity instance, InfoPresenter presenter) {
    // A bare field write with no null check; it overwrites any presenter already set, so it must
    // run before onCreate attaches one.
    instance.presenter = presenter;
  }
}
