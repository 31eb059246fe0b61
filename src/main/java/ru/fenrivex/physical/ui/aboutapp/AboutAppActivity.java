/*
 * Screen that shows the app version and two links: one opens a banknotes screen, and the other
 * opens a map license URL that the presenter starts loading in onCreate. A click on the license
 * link while loading is still running sets shouldOpenWhenLoaded and shows progress. The
 * presenter's onUrlLoaded callback then hides the progress and repeats the click, which now opens
 * the URL.
 */
package ru.fenrivex.physical.ui.aboutapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

public class AboutAppActivity extends ToolbarActivity {

    @BindView(R.id.version)
    TextView tvVersion;

    @Inject
    AboutAppPresenter presenter;
    private final AboutAppRouter router = new AboutAppRouter(this);

    /**
     * Null until a click arrives during loading; onUrlLoaded resets it, so the deferred open
     * happens once.
     */
    private Boolean shouldOpenWhenLoaded = null;

    @SuppressWarnings("SameParameterValue")
    public static Intent getStartIntent(Context context) {
        return new Intent(context, AboutAppActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attach, which uses the injected presenter.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_about_app);
        ButterKnife.bind(this);

        tvVersion.setText(getString(R.string.about_app_version, presenter.getAppVersion()));

        // The subscription returned by the presenter is handed to addSubscription.
        addSubscription(presenter.loadYandexMapLicenseUrl());
    }

    @OnClick(R.id.banknotes)
    void onBanknotesClick() {
        router.showBanknotes();
    }

    @OnClick(R.id.yandex_map_license)
    void onYandexMapLicenseClick() {
        if (presenter.isLoading()) {
            shouldOpenWhenLoaded = true;
            showProgress();
            return;
        }

        router.showYandexMapLicense(presenter.getYandexMapLicenseUrl());
    }

    void onUrlLoaded() {
        if (shouldOpenWhenLoaded != null && shouldOpenWhenLoaded) {
            shouldOpenWhenLoaded = null;
            hideProgress();
            onYandexMapLicenseClick();
        }
    }

    @Override
    protected boolean isSessionAware() {
        return presenter.isSessionActive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
