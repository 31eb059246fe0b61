/*
 * Fills EbsIdentificationFragment's presenter field from a provider. Each injectMembers call
 * fetches a value from the provider and assigns it, and the provider's scoping decides whether
 * that is a new presenter each time.
 */
package ru.weldavel.ebs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EbsIdentificationFragment_MembersInjector implements MembersInjector<EbsIdentificationFragment> {
  private final Provider<EbsIdentificationPresenter> presenterProvider;

  public EbsIdentificationFragment_MembersInjector(
      Provider<EbsIdentificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EbsIdentificationFragment> create(
      Provider<EbsIdentificationPresenter> presenterProvider) {
    return new EbsIdentificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EbsIdentificationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this type shares the fragment's
   * package.
   */
  public static void injectPresenter(EbsIdentificationFragment instance,
      EbsIdentificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
