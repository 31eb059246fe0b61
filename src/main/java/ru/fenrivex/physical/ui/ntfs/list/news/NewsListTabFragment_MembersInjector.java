/*
 * Supplies a NewsListTabFragment with its presenter: injectMembers pulls one instance from the
 * provider on each call and writes it straight into the fragment's field through injectPresenter.
 */
package ru.fenrivex.physical.ui.ntfs.list.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListTabFragment_MembersInjector
  implements MembersInjector<NewsListTabFragment>
{
  private final Provider<NewsListTabPresenter> presenterProvider;

  public NewsListTabFragment_MembersInjector(Provider<NewsListTabPresenter> presenterProvider)
  {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsListTabFragment> create(Provider<NewsListTabPresenter> presenterProvider)
  {
    return new NewsListTabFragment_MembersInjector(presenterProvider);
  }

  public void injectMembers(NewsListTabFragment fragment)
  {
    injectPresenter(fragment, presenterProvider.get());
  }

  public static void injectPresenter(NewsListTabFragment fragment, NewsListTabPresenter presenter)
  {
    // Direct assignment works only because the field is package-private and this class shares its
    // package.
    fragment.presenter = presenter;
  }
}
