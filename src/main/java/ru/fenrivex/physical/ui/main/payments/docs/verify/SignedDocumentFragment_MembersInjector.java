/*
 * Puts a SignedDocumentPresenter into a SignedDocumentFragment's presenter field for Dagger. An
 * instance asks its Provider for a presenter on each injectMembers call. The static
 * injectPresenter assigns a given presenter with no provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SignedDocumentFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class SignedDocumentFragment_MembersInjector implements MembersInjector<SignedDocumentFragment> {
  private final Provider<SignedDocumentPresenter> presenterProvider;

  public SignedDocumentFragment_MembersInjector(Provider<SignedDocumentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignedDocumentFragment instance) {
    // Routes through injectPresenter so the field is set by one assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SignedDocumentFragment> create(Provider<SignedDocumentPresenter> presenterProvider) {
    return new SignedDocumentFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(SignedDocumentFragment instance, SignedDocumentPresenter presenter) {
    instance.presenter = presenter;
  }
}
