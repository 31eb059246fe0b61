/*
 * Reads the Questionnaire from the intent and loads its url in a WebView with JavaScript enabled.
 * The WebViewClient callbacks switch the layout between progress, error and content. An error sets
 * loadFailed, so a later onPageFinished neither covers the error with content nor sets the result.
 * The reload button clears the flag and shows progress before reloading.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.Questionnaire;

/**
 * One questionnaire: its form page in a WebView. The customer answers there; once the page was
 * shown, leaving the screen reports RESULT_OK so the list reloads.
 */
public class QuestionaryActivity extends ToolbarActivity {

    private static final String EXTRA_DATA = "data";

    public static Intent getStartIntent(Context context, Questionnaire questionnaire) {
        Intent intent = new Intent(context, QuestionaryActivity.class);
        intent.putExtra(EXTRA_DATA, questionnaire);
        return intent;
    }

    @BindView(R.id.web_content)
    WebView webView;
    @BindView(R.id.lce)
    PmLceLayout lce;

    /**
     * Set by onReceivedError and cleared only by the reload button. While it is true, finished
     * pages are ignored.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionary);
        ButterKnife.bind(this);

        // getStartIntent must have put the questionnaire under EXTRA_DATA, since title and url are
        // read from it without a check.
        Questionnaire questionnaire = (Questionnaire) getIntent().getSerializableExtra(EXTRA_DATA);
        setTitle(questionnaire.title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadFailed) {
                    return;
                }
                lce.showContent();
                // The result is set on every successful finish, including pages reached inside the
                // form, so any one shown page is enough for RESULT_OK.
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadFailed = true;
                lce.showError(description);
            }
        });
        lce.setOnErrorReloadClickListener(v -> {
            loadFailed = false;
            lce.showProgress();
            webView.reload();
        });
        lce.showProgress();
        webView.loadUrl(questionnaire.url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, so a multi-page form steps back one page
        // before the screen closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
