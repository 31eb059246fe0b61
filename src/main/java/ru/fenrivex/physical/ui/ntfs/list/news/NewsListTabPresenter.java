package ru.fenrivex.physical.ui.ntfs.list.news;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.news.models.NewsHeaderModelView;
import ru.fenrivex.physical.ui.ntfs.list.news.models.NewsItemModelView;
import ru.fenrivex.physical.ui.ntfs.list.news.models.NewsModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.News;

import rx.Observable;

public class NewsListTabPresenter extends AbstractListPresenter<NewsListTabFragment, NewsModelView>
{
    private final IsFrontApi api;
    private final Flavor flavor;
    private final Session session;

    private Date groupDate = null;
    public static final int MILLIS_TO_DAYS = 86400000;

    @Inject
    public NewsListTabPresenter(
            IsFrontApi api,
            Flavor flavor,
            Session session
    )
    {
        this.api = api;
        this.flavor = flavor;
        this.session = session;
    }

    @Override
    protected Observable<List<NewsModelView>> requestItems(int page, int pageSize)
    {
        return api.newsTitles(null, flavor.getCustomerTypeParam(), null, 0).flatMapIterable(response -> response.news).toList().map(newsList ->
        {
            List<NewsModelView> list = new ArrayList<>();

            for (News news : newsList)
            {
                Date currentDate = Format.parseServerDate((news.date));
                if(groupDate == null || !shouldGroupDates(currentDate, groupDate))
                {
                    groupDate = currentDate;
                    list.add(new NewsHeaderModelView(groupDate));
                }
                news.date = Format.toTime(news.date);
                NewsItemModelView newsItemView = new NewsItemModelView(news);
                list.add(newsItemView);
            }

            return list;
        });
    }

    private static boolean shouldGroupDates(Date date1, Date date2)
    {
        if(date1 == null || date2 == null)
            return true;
        else
            return (date1.getTime() / MILLIS_TO_DAYS) == (date2.getTime() / MILLIS_TO_DAYS);
    }

    @Override
    public boolean loadNext()
    {
        if (done.get() || (!reloadData.get() && !data.isEmpty()) || (loadSub != null && !loadSub.isUnsubscribed()))
            return false;

        return super.loadNext();
    }

    @Override
    public void reloadData()
    {
        //Отображаем процесс загрузки
        getView().lce.showProgress();
        //Сбрасываем group date перед загрузкой данных с начала
        groupDate = null;

        //Вызываем общий метод загрузки данных
        super.reloadData();
    }

    public void updateNotificationsCount(Integer newCount){
        session.unreadNtfsCount().updateNewsCount(newCount);
    }
}
