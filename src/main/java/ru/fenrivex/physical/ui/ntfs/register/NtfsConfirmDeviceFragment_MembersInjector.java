/*
 * Dagger members injector that fills the confirm fragment's @Inject presenter field. injectMembers
 * asks the provider for a presenter on each call and passes it to injectPresenter. injectPresenter
 * assigns the package-private field directly, so that field cannot be made private.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NtfsConfirmDeviceFragment_MembersInjector implements MembersInjector<NtfsConfirmDeviceFragment> {
  private final Provider<NtfsConfirmDevicePresenter> presenterProvider;

  public NtfsConfirmDeviceFragment_MembersInjector(Provider<NtfsConfirmDevicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NtfsConfirmDeviceFragment instance) {
    // Whether this is a new or a shared presenter depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<NtfsConfirmDeviceFragment> create(Provider<NtfsConfirmDevicePresenter> presenterProvider) {
    return new NtfsConfirmDeviceFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(NtfsConfirmDeviceFragment instance,
      NtfsConfirmDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
