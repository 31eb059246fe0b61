/*
 * Presenter for the about screen: it loads the map license parameter on the IO scheduler and
 * delivers the result on the main thread. It tracks the running load in isLoading, so the activity
 * can put off a click until loading ends. Once loaded, the URL is read back with get instead of
 * being loaded again.
 */
package ru.fenrivex.physical.ui.aboutapp;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankYandexMapLicenseUrl;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.params.IsFrontParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutAppPresenter extends Presenter<AboutAppActivity> {

    private final Session session;
    private final IsFrontParams isFrontParams;
    private final AtomicBoolean isLoading;

    @Inject
    public AboutAppPresenter(Session session, IsFrontParams isFrontParams) {
        this.session = session;
        this.isFrontParams = isFrontParams;
        this.isLoading = new AtomicBoolean(false);
    }

    Subscription loadYandexMapLicenseUrl() {
        // Set before subscribing, so a click right after onCreate already sees a load in progress.
        isLoading.set(true);
        return isFrontParams.getOrLoad(IbankYandexMapLicenseUrl.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<IbankYandexMapLicenseUrl>() {
                    @Override
                    protected void callOnNext(AboutAppActivity pm, IbankYandexMapLicenseUrl value) {
                        // Cleared before onUrlLoaded, because the activity repeats the click there
                        // and would otherwise defer it again.
                        isLoading.set(false);
                        pm.onUrlLoaded();
                    }

                    @Override
                    protected void callOnError(AboutAppActivity pm, Throwable t, String errorText) {
                        isLoading.set(false);
                        super.callOnError(pm, t, errorText);
                    }
                });
    }

    boolean isLoading() {
        return isLoading.get();
    }

    String getYandexMapLicenseUrl() {
        return isFrontParams.get(IbankYandexMapLicenseUrl.class).value();
    }

    String getAppVersion() {
        // Drops everything from the first hyphen on, so a build tag such as 1.2.3-4-gabc becomes
        // 1.2.3.
        return "3.26.0-6-g34fab1c7-1805-huawei".replaceAll("-.*", "");
    }

    boolean isSessionActive() {
        return session.isActive();
    }
}
