/*
 * Logs in with a PIN by reading the stored PIN cipher, decrypting a key from it with the PIN and
 * the device id, and passing that key to performLogin with "mkey"; on success the session's sign
 * method is set to "sms". Errors are sorted in the subscriber: LOGON_FAILURE turns off PIN and Fp
 * auth at once, MKEY_ERROR counts failed attempts in the store and turns both off at the third,
 * and anything else goes to the base handling.
 */
package ru.fenrivex.physical.ui.login.pin;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.login.base.AbstractMkeyLoginPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.crypto.CipherBundle;
import ru.cytanex.crypto.CryptographyHelper;

import rx.Subscription;

public class PinLoginPresenter extends AbstractMkeyLoginPresenter<PinLoginFragment> {

	private static final int MAX_PIN_ATTEMPTS = 3;

	@Inject
	public PinLoginPresenter(IsFrontApi isFrontApi, JsonApi jsonApi, Session session, Store store, GcmClient gcmClient,
			final Config config, SessionController sessionController, IsFrontParams isFrontParams) {
		// The superclass takes store, gcmClient and session in a different order from this
		// constructor's parameters.
		super(isFrontApi, jsonApi, store, gcmClient, session, config, sessionController, isFrontParams);
	}

	public Subscription login(final String pin) {
		return store.readPinCipher()
				.map(b -> decodeKey(pin, b))
				.flatMap(b -> performLogin(b, "mkey"))
				.doOnNext(b -> session.setSignMethod("sms"))
				.subscribe(new MkeyLoginSub() {
					@Override
					public void onError(Throwable e) {
						PinLoginFragment view = getView();
						// With no view attached the error is only passed to reportError, so
						// neither the attempt count nor the auth flags change.
						if (view == null) {
							PinLoginPresenter.reportError(e);
							return;
						}

						if (e instanceof PmException) {
							PmException pe = (PmException) e;
							// ошибка аутентификации
							if (pe.is("LOGON_FAILURE")) {
								disableMkeyAuth();
								view.onPinReset();

								PinLoginPresenter.reportError(e);
								return;
							}
							// если неверный код, то считаем старый счетчик + 1
							if (pe.is("MKEY_ERROR")) {

								// Example: a stored count of 1 becomes 2, which is saved and
								// onPinError is shown; a stored count of 2 becomes 3, which equals
								// MAX_PIN_ATTEMPTS, so both auth flags are cleared, onPinReset is
								// shown and the count is not saved.
								int count = store.getPinAttemptsCount() + 1;
								if (count == MAX_PIN_ATTEMPTS) {
									// если достигли максимума, то сбрасываем
									disableMkeyAuth();
									view.onPinReset();

								} else {
									// если нет, то сохраняем новый счетчик
									store.setPinAttemptsCount(count);

									view.onPinError();
								}

								PinLoginPresenter.reportError(e);
								return;
							}
						}
						// Any other error, including the wrapped exception from decodeKey, falls
						// through to the base subscriber.
						super.onError(e);
					}
				});
	}

	public void disableMkeyAuth() {
		store.setPinAuthEnabled(false);
		store.setFpAuthEnabled(false);
	}

	public boolean isFpEnabled() {
		return store.isFpAuthEnabled();
	}

	private byte[] decodeKey(final String pin, final CipherBundle bundle) {
		try {
			return CryptographyHelper.decode(pin, store.getDeviceId(), bundle);
		} catch (Exception e) {
			// Wrapping lets a checked decoding exception pass through map, which hands it to
			// onError; being a plain RuntimeException, it skips the PmException branches.
			throw new RuntimeException(e);
		}
	}

	public String getSecurityUrl() {
		return config.getSecurityUrl();
	}
}
