/*
 * Loads what the QR login screen shows and sends the confirm and cancel requests. Results reach
 * the activity through PmSub callbacks on the main thread. getInfo joins two requests: the login's
 * IP and browser, and a server-side warning text. Each of these turns its own failure into a
 * fallback value, so one failed request does not block the other. Confirm and cancel both wait 500
 * ms before passing their result on, then report only a boolean to the activity.
 */
package ru.fenrivex.physical.ui.login.qr;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.authbyqr.requests.AuthByQrMetaDataRequest;
import ru.cytanex.apijson.authbyqr.responses.AuthByQrCancelResponse;
import ru.cytanex.apijson.ebs.AuthByQR;
import ru.cytanex.apijson.ebs.CancelAuthByQr;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebLoginByQrPresenter extends Presenter<WebLoginByQrActivity> {
    private final JsonApi jsonApi;

    @Inject
    public WebLoginByQrPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    /**
     * combineLatest emits once both sources have emitted; the pair holds the details text
     * (possibly null or "") first and the warning HTML second.
     */
    Subscription getInfo(String uuid) {
        return Observable.combineLatest(
                getMetaInfo(uuid),
                getLocalization(),
                (metaInfo, localization) -> new Pair<>(metaInfo, localization)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Pair<String, String>>() {
                    @Override
                    protected void callOnNext(WebLoginByQrActivity activity, Pair<String, String> info) {
                        activity.onInfoLoaded(info.first, info.second);
                    }
                });
    }

    private Observable<String> getMetaInfo(String uuid) {
        AuthByQrMetaDataRequest request = new AuthByQrMetaDataRequest(uuid);
        return jsonApi.authByQrMetaData(request).toObservable()
                .onErrorReturn(throwable -> null)
                .map(response -> {
                    // Null here means the request failed, and it is passed on as null rather than
                    // as an error.
                    if (response == null) {
                        return null;
                    }

                    StringBuilder sb = new StringBuilder();

                    if (!TextUtils.isEmpty(response.ip)) {
                        sb.append(getAppString(R.string.web_login_by_qr_meta_info_ip, response.ip));
                        if (!TextUtils.isEmpty(response.browser)) {
                            sb.append("\n");
                            sb.append(getAppString(R.string.web_login_by_qr_meta_info_browser, response.browser));
                        }
                    } else {
                        if (!TextUtils.isEmpty(response.browser)) {
                            sb.append(getAppString(R.string.web_login_by_qr_meta_info_browser, response.browser));
                        }
                    }
                    return sb.toString();
                });
    }

    private Observable<String> getLocalization() {
        // Asks for the "login_by_qr" section in Russian for the "default" system type.
        LocalizationRequest request = new LocalizationRequest("login_by_qr");
        request.language = "ru";
        request.systemType = "default";
        return jsonApi.localization(request).toObservable()
                .onErrorReturn(throwable -> null)
                .map(response -> {
                    if (response == null) {
                        return getAppString(R.string.web_login_by_qr_warning);
                    }

                    // The bundled warning is used when the "mobile" section is missing or not a
                    // map, or when it lacks the key. A failed request also yields the bundled
                    // text.
                    Object section = response.get("mobile");
                    if (!(section instanceof Map)) {
                        return getAppString(R.string.web_login_by_qr_warning);
                    }

                    Object localized = ((Map) section).get("confirmLoginTextAndroid");
                    // Any non-null value is used through toString, whatever its type.
                    return localized == null ? getAppString(R.string.web_login_by_qr_warning) : localized.toString();
                });
    }

    Subscription authByQr(String uuid) {
        AuthByQR request = new AuthByQR(uuid);
        return jsonApi.authByQR(request)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(WebLoginByQrActivity activity, JsonSuccessResponse result) {
                        // A null response counts as failure, the same as an unsuccessful one.
                        boolean isSuccess = result != null && result.isSuccessful();
                        activity.authorizedByQr(isSuccess);
                    }
                });
    }

    Subscription cancelAuthByQr(String uuid) {
        CancelAuthByQr request = new CancelAuthByQr(uuid);
        return jsonApi.cancelAuthByQr(request)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<AuthByQrCancelResponse>() {
                    @Override
                    protected void callOnNext(WebLoginByQrActivity activity, AuthByQrCancelResponse response) {
                        // Only the response's canceled flag decides the outcome; a null response
                        // counts as not canceled.
                        boolean isCanceled = response != null && response.canceled;
                        activity.cancelAuthByQr(isCanceled);
                    }
                });
    }

    /**
     * Resolves strings through the application context, so the text can be built without the
     * activity.
     */
    private String getAppString(int resId, Object... formatArgs) {
        Context context = App.core().getContext();
        return context.getString(resId, formatArgs);
    }
}
