/*
 * Dagger member injector for InviteFriendDialog: each injectMembers call sets the dialog's
 * package-visible presenter field to what the provider returns.
 */
package ru.fenrivex.physical.ui.common.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFriendDialog_MembersInjector implements MembersInjector<InviteFriendDialog> {
  private final Provider<InviteFriendDialogPresenter> presenterProvider;

  public InviteFriendDialog_MembersInjector(Provider<InviteFriendDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteFriendDialog> create(Provider<InviteFriendDialogPresenter> presenterProvider) {
    return new InviteFriendDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InviteFriendDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter can be set directly on a dialog without a provider.
   */
  public static void injectPresenter(InviteFriendDialog instance, InviteFriendDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
