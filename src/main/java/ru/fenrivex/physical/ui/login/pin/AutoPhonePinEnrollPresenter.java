/*
 * Registers PIN login after a phone sign-up. enrollMobileKey takes key bytes from
 * CryptographyHelper.getPinBytes and sends them with the guid to regByPhone. It stores the
 * returned login in the session and turns the bytes, device id and PIN into a CipherBundle. It
 * then saves that cipher, the auth flag and an upper-case SHA-256 hash of the bytes, and reports
 * to the attached fragment. The work runs on the io scheduler and the result is delivered on the
 * main thread. On any error the session login is set back to null.
 */
package ru.fenrivex.physical.ui.login.pin;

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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoPhonePinEnrollPresenter extends Presenter<AutoPhonePinEnrollFragment> {
    private final JsonApi jsonApi;
    private final Store store;
    private final Session session;

    @Inject
    public AutoPhonePinEnrollPresenter(JsonApi jsonApi, Store store, Session session) {
        this.jsonApi = jsonApi;
        this.store = store;
        this.session = session;
    }

    /**
     * The caller keeps the returned Subscription so the request can be cancelled. The one shared
     * array feeds the request, the cipher and the hash, so all three describe the same key.
     */
    Subscription enrollMobileKey(final String guid, final String pin) {
        final byte[] shared = CryptographyHelper.getPinBytes();

        final RegByPhoneRequest request = new RegByPhoneRequest();
        request.guid = guid;
        request.sharedKey = Base64.encodeToString(shared, Base64.DEFAULT);
        return jsonApi.regByPhone(request)
                .toObservable()
                .map(regByPhoneResponse -> {
                    // The login is written before the success check, so a failed response still
                    // sets it; callOnError then resets it to null.
                    session.setLogin(regByPhoneResponse.login);
                    // Handle server error.
                    if (!regByPhoneResponse.success) {
                        final String error = getAppString(R.string.err_general);
                        // Throwing here ends the stream with an error, which reaches callOnError
                        // instead of callOnNext.
                        throw new RuntimeException(new Exception(error));
                    }
                    final CipherBundle cipherBundle;
                    try {
                        cipherBundle = CryptographyHelper.encode(store.getDeviceId(), shared, pin);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                    return cipherBundle;
                })
                .flatMap(cipherBundle -> store.savePinCipher(cipherBundle))
                .map(authEnabled -> {
                    store.setPinAuthEnabled(authEnabled);
                    // Save the mkey hash.
                    final String mkeyHash = IsFrontApiUtils.sha256(shared).toUpperCase(Locale.ROOT);
                    store.setMkeyHash(mkeyHash);
                    return authEnabled;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(AutoPhonePinEnrollFragment fragment, Boolean authEnabled) {
                        fragment.onRegisteredByPhone(null);
                    }

                    @Override
                    protected void callOnError(AutoPhonePinEnrollFragment fragment, Throwable throwable, String error) {
                        session.setLogin(null);
                        fragment.onRegisteredByPhone(error);
                    }
                });
    }
}
