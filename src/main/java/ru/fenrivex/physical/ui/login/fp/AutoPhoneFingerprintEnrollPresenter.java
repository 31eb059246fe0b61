/*
 * Supplies the fingerprint screen with key bytes and runs phone registration once enrollment
 * succeeds. regByPhone sends the guid and the Base64 bytes, stores the login from the response,
 * and saves the cipher on success. It then records the fingerprint flag and a hash of the bytes,
 * and reports to the attached activity on the main thread. On any failure the login is cleared and
 * the activity gets the message.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.util.Base64;

import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneRequest;
import ru.cytanex.crypto.CipherBundle;
import ru.cytanex.crypto.CryptographyHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoPhoneFingerprintEnrollPresenter extends Presenter<AutoPhoneFingerprintEnrollActivity> {

    private final JsonApi jsonApi;
    private final Store store;
    private final Session session;

    @Inject
    public AutoPhoneFingerprintEnrollPresenter(JsonApi jsonApi, Store store, Session session) {
        this.jsonApi = jsonApi;
        this.store = store;
        this.session = session;
    }

    byte[] generateFpData() {
        return CryptographyHelper.getPinBytes();
    }

    Subscription regByPhone(String guid, byte[] fpBytes, CipherBundle cipherBundle) {
        RegByPhoneRequest request = new RegByPhoneRequest();
        request.guid = guid;
        // Base64.DEFAULT wraps long output and adds a trailing newline, so the server receives the
        // key in that form.
        request.sharedKey = Base64.encodeToString(fpBytes, Base64.DEFAULT);

        return jsonApi.regByPhone(request)
                .toObservable()
                .flatMap(response -> {
                    // The login is set before success is checked, so a failed response still sets
                    // it until callOnError resets it to null.
                    session.setLogin(response.login);

                    if (response.success) {
                        return store.saveFpCipher(cipherBundle);
                    }

                    String msg = getAppString(R.string.err_general);
                    return Observable.error(new Exception(msg));
                })
                .map(b -> {
                    // b is the value emitted by saveFpCipher and becomes the fingerprint-enabled
                    // flag.
                    store.setFpAuthEnabled(b);
                    store.setShowPinAlert(session.getLogin(), false);

                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    String mkeyHash = IsFrontApiUtils.sha256(fpBytes).toUpperCase(Locale.ROOT);
                    store.setMkeyHash(mkeyHash);

                    return b;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(AutoPhoneFingerprintEnrollActivity activity, Boolean aBoolean) {
                        activity.onRegisteredByPhone(null);
                    }

                    @Override
                    protected void callOnError(AutoPhoneFingerprintEnrollActivity activity, Throwable e, String msg) {
                        session.setLogin(null);
                        activity.onRegisteredByPhone(msg);
                    }
                });
    }
}
