package ru.fenrivex.physical.ui.login.pin;

import android.util.Base64;

import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.crypto.CipherBundle;
import ru.cytanex.crypto.CryptographyHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Enrols PIN log-in after a log-in: a new mobile key is registered with the bank, kept on the
 * device encrypted under the PIN, and its hash stored for the server's later checks.
 */
public class PinEnrollPresenter extends Presenter<PinEnrollFragment> {

    private final IsFrontApi api;
    private final Store store;

    @Inject
    public PinEnrollPresenter(IsFrontApi api, Store store) {
        this.api = api;
        this.store = store;
    }

    Subscription enrollMobileKey(final String pin) {
        // The same bytes are sent, encrypted locally and hashed; all three use this one array.
        final byte[] shared = CryptographyHelper.getPinBytes();

        return api.addMobileKey(Base64.encodeToString(shared, Base64.DEFAULT))
                .map(response -> {
                    final CipherBundle cipherBundle;
                    try {
                        cipherBundle = CryptographyHelper.encode(store.getDeviceId(), shared, pin);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return cipherBundle;
                })
                .flatMap(store::savePinCipher)
                .map(authEnabled -> {
                    store.setPinAuthEnabled(authEnabled);
                    store.setMkeyHash(IsFrontApiUtils.sha256(shared).toUpperCase(Locale.ROOT));
                    return authEnabled;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(PinEnrollFragment fragment, Boolean authEnabled) {
                        fragment.onEnrollSuccess();
                    }
                });
    }
}
