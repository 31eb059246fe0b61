/*
 * Opens a single news item from the news tab: it builds the item screen's start intent from the
 * host fragment's context and starts it through the fragment, so the result returns to that
 * fragment's onActivityResult.
 */
package ru.fenrivex.physical.ui.ntfs.list.news;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.cytanex.api.model.News;

class NewsListTabFragmentRouter extends AbstractRouter<NewsListTabFragment>
{
    NewsListTabFragmentRouter(NewsListTabFragment context)
    {
        super(context);
    }

    void showNewsItem(News news, int VIEW_NEWS_CODE)
    {
        Intent intent = NewsItemActivity.getStartIntent(host.getContext(), news);
        host.startActivityForResult(intent, VIEW_NEWS_CODE);
    }
}
