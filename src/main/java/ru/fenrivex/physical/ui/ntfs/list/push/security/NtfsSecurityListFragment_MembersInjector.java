package ru.fenrivex.physical.ui.ntfs.list.push.security;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NtfsSecurityListFragment_MembersInjector implements MembersInjector<NtfsSecurityListFragment> {
  private final Provider<NtfsSecurityListPresenter> presenterProvider;

  public NtfsSecurityListFragment_MembersInjector(Provider<NtfsSecurityListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NtfsSecurityListFragment> create(Provider<NtfsSecurityListPresenter> presenterProvider) {
    return new NtfsSecurityListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NtfsSecurityListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NtfsSecurityListFragment instance, NtfsSecurityListPresenter presenter) {
    instance.presenter = presenter;
  }
}
