/*
 * Shows one news item passed in the start intent as a serialized News object. The title and date
 * are set at once, and the HTML text is loaded through the presenter into a WebView inside a
 * loading, content and error layout. The presenter is attached in onCreate and detached in
 * onDestroy, so it stays bound for the activity's whole life. A failed load shows the message in
 * that layout, whose reload action runs load again.
 */
package ru.fenrivex.physical.ui.common.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.cytanex.api.model.News;

/**
 * One news item: title, date and text. Once the text was shown the screen answers RESULT_OK with
 * the item's id in "extra_id", so the list marks it read.
 */
public class NewsItemActivity extends ToolbarActivity {

    public static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_NEWS = "news";

    public static Intent getStartIntent(Context context, News news) {
        Intent intent = new Intent(context, NewsItemActivity.class);
        intent.putExtra(EXTRA_NEWS, news);
        return intent;
    }

    @Inject
    NewsItemPresenter presenter;

    private News news;
    private PmLceLayout lce;
    private WebView webContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);

        // Comes from getStartIntent; the title, date and id below are all read from this object.
        news = (News) getIntent().getSerializableExtra(EXTRA_NEWS);
        setContentView(R.layout.activity_news_item);
        lce = findViewById(R.id.lce);
        webContent = findViewById(R.id.web_content);
        ((TextView) findViewById(R.id.text_title)).setText(news.title);
        ((TextView) findViewById(R.id.text_date)).setText(news.date);
        HtmlUtils.prepareWebView(webContent);

        lce.setOnErrorReloadClickListener(v -> load());
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    private void load() {
        // Progress is shown on every call, including retries started from the error view.
        lce.showProgress();
        addSubscription(presenter.loadContent(news.id));
    }

    void onContentLoaded(String content) {
        // A null text is loaded as an empty page, so the screen still switches to content.
        webContent.loadDataWithBaseURL(null, content != null ? content : "", "text/html", "utf-8", null);
        lce.showContent();
        Intent result = new Intent();
        result.putExtra(EXTRA_ID, news.id);
        // The result is set only after the text arrived, so an item that never loaded does not
        // report its id.
        setResult(RESULT_OK, result);
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    /** News are public: the hub shows them before log-in too. */
    @Override
    protected boolean isSessionAware() {
        return false;
    }
}
