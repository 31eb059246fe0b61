/*
 * Moves fingerprint data between FingerprintActivity, the local Store and the server API.
 * Enrollment registers the secret from generateFpData with the server, then saves the encrypted
 * bundle and the related flags. Data loading and login report back to the attached view through
 * its package-private methods.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.util.Base64;

import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.login.base.AbstractMkeyLoginPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.crypto.CipherBundle;
import ru.cytanex.crypto.CryptographyHelper;

import rx.Subscription;

public class FingerprintPresenter extends AbstractMkeyLoginPresenter<FingerprintActivity> {

	@Inject
	public FingerprintPresenter(IsFrontApi api, JsonApi jsonApi, Store store, GcmClient gcmClient,
			Session session, Config config, SessionController controller, IsFrontParams params) {
		super(api, jsonApi, store, gcmClient, session, config, controller, params);
	}

	byte[] generateFpData() {
		return CryptographyHelper.getPinBytes();
	}

	public Subscription loadAuthData() {
		// The saved bundle is read on the IO scheduler and delivered on the main thread; any read
		// error finishes the activity through onAuthDataLoadFailed.
		return store.readFpCipher()
				.compose(withIo())
				.compose(toMainThread())
				.subscribe(new PmSub<CipherBundle>() {
					@Override
					protected void callOnNext(FingerprintActivity view, CipherBundle bundle) {
						view.onAuthDataLoaded(bundle);
					}

					@Override
					protected void callOnError(FingerprintActivity view, Throwable e, String msg) {
						view.onAuthDataLoadFailed();
					}
				});
	}

	public Subscription enroll(byte[] data, CipherBundle bundle) {
		final String mkey = Base64.encodeToString(data, Base64.DEFAULT);
		return api.addMobileKey(mkey)
				.flatMap(isFrontResponse -> store.saveFpCipher(bundle))
				.doOnNext(saved -> {
					store.setFpAuthEnabled(saved);
					store.setShowPinAlert(session.getLogin(), false);
					// The store keeps only the upper-cased SHA-256 of the secret, and Locale.ROOT
					// makes the case change independent of the device language.
					final String hash = IsFrontApiUtils.sha256(data).toUpperCase(Locale.ROOT);
					store.setMkeyHash(hash);
				})
				.compose(toMainThread())
				.subscribe(new PmSub<Boolean>() {
					@Override
					public void onCompleted() {
						// The view may have detached before completion, so success goes only to a
						// view that is still attached.
						final FingerprintActivity view = getView();
						if (view != null) {
							view.onEnrollSuccess();
						}
					}
				});
	}

	public Subscription auth(byte[] data) {
		return performLogin(data, "touch_id")
				.subscribe(new MkeyLoginSub() {
					@Override
					protected void callOnError(FingerprintActivity view, Throwable e, String msg) {
						view.onAuthFailure(msg);
					}
				});
	}

	/**
	 * Turns fingerprint login off and drops the stored bundle; the activity calls this when its
	 * key can no longer decrypt.
	 */
	void purgeData() {
		store.setFpAuthEnabled(false);
		store.purgeFpCipher();
	}
}
