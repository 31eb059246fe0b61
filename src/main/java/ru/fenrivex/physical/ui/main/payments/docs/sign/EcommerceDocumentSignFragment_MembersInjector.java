/*
 * Sets EcommerceDocumentSignFragment's presenter field under Dagger's MembersInjector contract.
 * injectMembers and the static injectPresenter make the same assignment. The fragment uses the
 * field right after injection, in onActivityAttach, to attach the presenter, so injection must
 * happen before that call.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a EcommerceDocumentSignFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class EcommerceDocumentSignFragment_MembersInjector implements MembersInjector<EcommerceDocumentSignFragment> {
  private final Provider<EcommerceDocumentSignPresenter> presenterProvider;

  public EcommerceDocumentSignFragment_MembersInjector(Provider<EcommerceDocumentSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EcommerceDocumentSignFragment instance) {
    // Each injection does a new provider lookup; the fragment holds the result until it is
    // injected again.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<EcommerceDocumentSignFragment> create(Provider<EcommerceDocumentSignPresenter> presenterProvider) {
    return new EcommerceDocumentSignFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(EcommerceDocumentSignFragment instance, EcommerceDocumentSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
