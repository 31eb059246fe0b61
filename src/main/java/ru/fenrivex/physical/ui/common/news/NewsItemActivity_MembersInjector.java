/*
 * Dagger member injector for NewsItemActivity: injectMembers writes the provider's presenter into
 * the activity's package-visible presenter field.
 */
package ru.fenrivex.physical.ui.common.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsItemActivity_MembersInjector implements MembersInjector<NewsItemActivity> {
  private final Provider<NewsItemPresenter> presenterProvider;

  public NewsItemActivity_MembersInjector(Provider<NewsItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsItemActivity> create(Provider<NewsItemPresenter> presenterProvider) {
    return new NewsItemActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsItemActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a given presenter can be set on the activity directly.
   */
  public static void injectPresenter(NewsItemActivity instance, NewsItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
