/*
 * Dagger members injector for the message composer: injectMembers takes a
 * CreateMessageActivityPresenter from the provider and stores it in CreateMessageActivity's
 * presenter field. That presenter holds the chosen category and the attachments, so the activity
 * works with whatever instance the provider returns.
 */
package ru.fenrivex.physical.ui.main.messaging.create;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateMessageActivity_MembersInjector implements MembersInjector<CreateMessageActivity> {
  private final Provider<CreateMessageActivityPresenter> presenterProvider;

  public CreateMessageActivity_MembersInjector(Provider<CreateMessageActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateMessageActivity> create(Provider<CreateMessageActivityPresenter> presenterProvider) {
    return new CreateMessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateMessageActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreateMessageActivity instance, CreateMessageActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
