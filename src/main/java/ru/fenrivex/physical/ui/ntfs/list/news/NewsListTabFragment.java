/*
 * Hosts the news tab list: it injects its presenter when attached to an activity, builds a
 * NewsListTabAdapter with itself as click listener, and opens a tapped news item through the
 * router for a result. When that screen returns OK with data, the row with the returned id is
 * marked read, using the remembered position as a hint. onReadAllNtfs marks every item read and
 * passes zero to the presenter's notification count.
 */
package ru.fenrivex.physical.ui.ntfs.list.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.news.models.NewsModelView;
import ru.cytanex.api.model.News;

public class NewsListTabFragment extends AbstractListFragment<NewsModelView> implements NewsListTabAdapter.Listener
{
    /**
     * Request code shared by onItemClick and onActivityResult to recognise the news screen's
     * result.
     */
    private static final int VIEW_NEWS_CODE = 4356;

    private final NewsListTabFragmentRouter router = new NewsListTabFragmentRouter(this);

    @Inject
    NewsListTabPresenter presenter;

    /**
     * Position of the last tapped row, kept across the trip to the news screen and used by
     * markRead only as a hint it rechecks against the returned id.
     */
    private int lastClickedItemPosition = 0;

    public static NewsListTabFragment newInstance()
    {

        return new NewsListTabFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity)
    {
        super.onActivityAttach(activity);
        // Injection must come before attach, since presenter stays null until the injector sets
        // it; detach in onDetach pairs with this attach.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public String getTitle()
    {
        return getAppString(R.string.news_title);
    }

    @Override
    protected AbstractListAdapter<?, NewsModelView> createAdapter(Context context)
    {
        NewsListTabAdapter adapter = new NewsListTabAdapter(context);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected AbstractListPresenter<?, NewsModelView> getPresenter()
    {
        return presenter;
    }

    @Override
    public void onItemClick(News news, int position)
    {
        lastClickedItemPosition = position;
        router.showNewsItem(news, VIEW_NEWS_CODE);
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data)
    {
        // Any other request code, a non-OK result, missing data or a missing adapter goes to the
        // base class instead.
        if(requestCode == VIEW_NEWS_CODE && resultCode == Activity.RESULT_OK
                && data != null && list.getAdapter() != null)
            ((NewsListTabAdapter)list.getAdapter()).markRead(data.getLongExtra("extra_id", 0), lastClickedItemPosition);
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public void onReadAllNtfs()
    {
        ((NewsListTabAdapter)list.getAdapter()).setAllRead();
        presenter.updateNotificationsCount(0);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_news_tab_list;
    }

}
