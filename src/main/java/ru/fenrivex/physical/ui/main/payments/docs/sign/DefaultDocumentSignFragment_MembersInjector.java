/*
 * Sets DefaultDocumentSignFragment's package-private presenter field under Dagger's
 * MembersInjector contract. injectMembers and the static injectPresenter both end in the same
 * field write. The fragment reads that field right after injection, when its onActivityAttach
 * calls presenter.attach, so the field must be set by then.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a DefaultDocumentSignFragment; each injectMembers call takes fresh values from the
 * providers.
 */
public final class DefaultDocumentSignFragment_MembersInjector implements MembersInjector<DefaultDocumentSignFragment> {
  private final Provider<DefaultDocumentSignPresenter> presenterProvider;

  public DefaultDocumentSignFragment_MembersInjector(Provider<DefaultDocumentSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DefaultDocumentSignFragment instance) {
    // One provider lookup per injection call; the fragment keeps the instance it gets until it is
    // injected again.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<DefaultDocumentSignFragment> create(Provider<DefaultDocumentSignPresenter> presenterProvider) {
    return new DefaultDocumentSignFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(DefaultDocumentSignFragment instance, DefaultDocumentSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
