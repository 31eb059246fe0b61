/*
 * Shows an HTML page from the presenter in a WebView, inside a layout that switches between
 * progress, content and error states. onCreate injects and attaches the presenter, inflates and
 * binds the views, then starts the first load. The presenter answers through onLoaded or onError,
 * and the error reload click starts the same request again.
 */
package ru.fenrivex.physical.ui.banknotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class BanknotesActivity extends ToolbarActivity implements View.OnClickListener {

    @Inject
    BanknotesPresenter presenter;
    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.web_view)
    WebView webView;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BanknotesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is null until injection, so injection has to come before attach.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.banknotes_activity);
        // Binding needs the inflated layout, and it has to finish before startRequest touches lce.
        ButterKnife.bind(this);
        lce.setOnErrorReloadClickListener(this);
        startRequest();
    }

    @Override
    protected boolean isSessionAware() {
        return presenter.isSessionActive();
    }

    private void startRequest() {
        lce.showProgress();
        // The presenter's subscription is handed to the base activity through addSubscription.
        addSubscription(presenter.load());
    }

    void onLoaded(String html) {
        lce.showContent();
        float density = getResources().getDisplayMetrics().density;
        // Text zoom falls as screen density rises, so text keeps the same physical size. For
        // example, density 2.0 gives a zoom of 50 percent.
        int proportionalTextSize = (int) (100f / density);
        webView.getSettings().setTextZoom(proportionalTextSize);
        // Null or empty HTML shows a fixed placeholder paragraph instead of a blank page.
        if (TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, "<p>Данные отсутствуют<p>", "text/html", "UTF-8", null);
        } else {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    @Override
    public void onClick(View view) {
        startRequest();
    }
}
