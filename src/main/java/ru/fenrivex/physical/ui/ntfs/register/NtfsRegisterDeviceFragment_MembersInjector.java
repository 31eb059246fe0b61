/*
 * Dagger members injector for the register fragment. injectMembers takes one presenter from the
 * provider and assigns it to the fragment's package-private @Inject field through the static
 * injectPresenter. The fragment starts injection itself through App.injector() when it attaches.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NtfsRegisterDeviceFragment_MembersInjector implements MembersInjector<NtfsRegisterDeviceFragment> {
  private final Provider<NtfsRegisterDevicePresenter> presenterProvider;

  public NtfsRegisterDeviceFragment_MembersInjector(
      Provider<NtfsRegisterDevicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NtfsRegisterDeviceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<NtfsRegisterDeviceFragment> create(
      Provider<NtfsRegisterDevicePresenter> presenterProvider) {
    return new NtfsRegisterDeviceFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(NtfsRegisterDeviceFragment instance,
      NtfsRegisterDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
