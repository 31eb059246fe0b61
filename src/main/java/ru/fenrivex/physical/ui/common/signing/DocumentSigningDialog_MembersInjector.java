/*
 * Dagger member injector for DocumentSigningDialog: each injectMembers call writes the
 * DocumentSigningPresenter returned by the provider into the dialog's package-visible presenter
 * field.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentSigningDialog_MembersInjector implements MembersInjector<DocumentSigningDialog> {
  private final Provider<DocumentSigningPresenter> presenterProvider;

  public DocumentSigningDialog_MembersInjector(Provider<DocumentSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentSigningDialog> create(Provider<DocumentSigningPresenter> presenterProvider) {
    return new DocumentSigningDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DocumentSigningDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a DocumentSigningPresenter can be set on the dialog directly, without a provider.
   */
  public static void injectPresenter(DocumentSigningDialog instance, DocumentSigningPresenter presenter) {
    instance.presenter = presenter;
  }
}
