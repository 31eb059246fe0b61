/*
 * Sets the presenter field of QuestionaryListActivity for Dagger. injectMembers takes one instance
 * from the provider and passes it to the static injectPresenter, which assigns it directly.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionaryListActivity_MembersInjector implements MembersInjector<QuestionaryListActivity> {
  private final Provider<QuestionaryListPresenter> presenterProvider;

  public QuestionaryListActivity_MembersInjector(Provider<QuestionaryListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionaryListActivity> create(Provider<QuestionaryListPresenter> presenterProvider) {
    return new QuestionaryListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionaryListActivity instance) {
    // One get() per call, so the provider's binding decides whether instances are shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuestionaryListActivity instance, QuestionaryListPresenter presenter) {
    instance.presenter = presenter;
  }
}
