/*
 * Presenter base for the phone registration screens, working against a view of type T.
 * loadAgreements downloads an agreement document, writes it into a disk cache, records its content
 * type in the store's cache metadata and hands a Data to the view's onAgreementsLoaded.
 * checkClient gets a push token, sends a client check request carrying the phone, the product
 * number and device identifiers, and passes the returned guid to onClientChecked. Both chains run
 * their work on the io scheduler, wait 500 ms and deliver on the main thread.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Data;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.reg_by_phone.dto.RegByPhoneCheckClientApiParams;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneCheckClientRequest;
import ru.cytanex.apijson.reg_by_phone.http.responses.RegByPhoneCheckClientResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.utils.SimpleDiskLruCache;

public abstract class AbstractAutoPhoneRegistrationPresenter<T extends AbstractAutoPhoneRegistrationFragment> extends Presenter<T> {

    private final JsonApi jsonApi;
    private final Store store;
    private final Config config;
    private final Session session;
    private final GcmClient gcmClient;
    private final SimpleDiskLruCache cache;

    public AbstractAutoPhoneRegistrationPresenter(JsonApi jsonApi, Store store, Config config,
                                                  Session session, GcmClient gcmClient) {
        this.jsonApi = jsonApi;
        this.store = store;
        this.config = config;
        this.session = session;
        this.gcmClient = gcmClient;
        // Disk cache in the store's agreements directory, limited to 100 * 1024 * 1024 =
        // 104,857,600 bytes.
        this.cache = new SimpleDiskLruCache(store.getAgreementsCacheDir(), 100L * 1024 * 1024, true);
    }

    void setLogin(String login) {
        session.setLogin(login);
    }

    /**
     * The fragment hands the returned Subscription to addSubscription. Because of subscribeOn, map
     * runs on the io scheduler, so the cache and metadata writes stay off the main thread;
     * observeOn makes callOnNext run on the main thread.
     */
    Subscription loadAgreements() {
        return jsonApi.storeFile("dbo_conditions").toObservable()
                .map(responseBody -> {
                    // The cache is prepared on the first download. An IOException is rethrown
                    // unchecked so that it ends the stream as an error instead of escaping the
                    // lambda.
                    if (!cache.isPrepared()) {
                        try {
                            cache.prepare();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    File f = cache.put("dbo_conditions.pdf", responseBody.byteStream());
                    Store.CacheMetadata metadata = store.getCacheMetadata();
                    // The content type is recorded under the cached file's name in the
                    // agreements_provider entry, and the metadata is saved back to the store.
                    metadata.get("agreements_provider").map().put(f.getName(), responseBody.contentType().toString());
                    store.saveCacheMetadata(metadata);
                    return new Data(getViewContext(), f, responseBody.contentType().toString());
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Data>() {
                    @Override
                    protected void callOnNext(T view, Data data) {
                        view.onAgreementsLoaded(data);
                    }
                });
    }

    Subscription checkClient(String login, String product) {
        // The token request comes first because the request needs the token. login is the
        // '+'-prefixed digit string built by the fragment.
        return gcmClient.getToken()
                .flatMap(token -> {
                    RegByPhoneCheckClientRequest request = new RegByPhoneCheckClientRequest();
                    request.phone = login;
                    request.productNumber = product;
                    request.isApi = true;
                    request.apiParams = new RegByPhoneCheckClientApiParams();
                    request.apiParams.appId = config.getAppId();
                    request.apiParams.osType = "android";
                    request.apiParams.token = token;
                    request.apiParams.poVersion = "3.26.0-6-g34fab1c7-1805-huawei";
                    request.apiParams.deviceId = store.getDeviceId();
                    request.apiParams.installId = store.getInstallId();
                    return jsonApi.regByPhoneCheckClient(request).toObservable();
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<RegByPhoneCheckClientResponse>() {
                    @Override
                    protected void callOnNext(T view, RegByPhoneCheckClientResponse response) {
                        // Only the response's guid reaches the view.
                        view.onClientChecked(response.guid);
                    }
                });
    }
}
