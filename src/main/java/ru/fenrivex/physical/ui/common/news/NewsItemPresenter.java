/*
 * Fetches one news item's HTML text by its id and hands it to the attached activity on the main
 * thread. Failures go to the base subscriber's own handling, since callOnError is not overridden
 * here.
 */
package ru.fenrivex.physical.ui.common.news;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

/**
 * Loads the text of one news item; the server marks it read for the client.
 */
public class NewsItemPresenter extends Presenter<NewsItemActivity> {

    private final IsFrontApi api;

    @Inject
    public NewsItemPresenter(IsFrontApi api) {
        this.api = api;
    }

    Subscription loadContent(long newsId) {
        return api.newsContent(newsId, null)
                .compose(toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(NewsItemActivity view, String content) {
                        // The text may be null here; the activity loads it as an empty page.
                        view.onContentLoaded(content);
                    }
                });
    }
}
