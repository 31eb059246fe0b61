/*
 * Keeps an AES key in the Android keystore that works only after a fingerprint scan. enroll
 * encrypts a secret with a newly generated key, and auth decrypts a stored CipherBundle. Each call
 * runs prepare and createCipher and passes the cipher to FingerprintManager.authenticate. The
 * authorized cipher comes back in EnrollFpCallbacks or AuthFpCallbacks, which hand it to
 * encryptData or decryptData. The fields hold the state of one operation at a time, recycle clears
 * them after success and on each error path, and cancel stops a scan that is still running.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import ru.cytanex.crypto.CipherBundle;

import timber.log.Timber;

public class FingerprintHelper {

	@SuppressWarnings("WeakerAccess")
	public interface EnrollCallbacks {
		void onEnrollSuccess(byte[] data, CipherBundle bundle);

		void onEnrollHelp(int helpMsgId, CharSequence helpString);

		void onEnrollFatalError(int errMsgId, CharSequence errString);

		void onEnrollDecodeError();

		void onEnrollCredentialsError();
	}

	public interface AuthCallbacks {
		void onAuthSuccess(byte[] data);

		void onAuthHelp(int helpMsgId, CharSequence helpString);

		void onAuthFatalError(int errMsgId, CharSequence errString);

		void onAuthDecodeError();

		void onAuthKeyInvalidated();

		void onAuthCredentialsError();
	}

	/**
	 * enroll generates its key under this alias, and auth later reads the key back under the same
	 * name.
	 */
	private static final String KEY_KEYSTORE_ALIAS = "fingerprint_data";
	private final FingerprintManager fingerprintManager;
	private KeyStore keyStore;
	private KeyGenerator keyGenerator;
	private CancellationSignal cancellationSignal;
	private AuthCallbacks authCallbacks;
	private EnrollCallbacks enrollCallbacks;

	public FingerprintHelper(FingerprintManager fingerprintManager) {
		this.fingerprintManager = fingerprintManager;
	}

	public void cancel() {
		if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
			cancellationSignal.cancel();
			Timber.d("cancelled");
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void recycle() {
		Timber.d("recycle");
		cancel();
		authCallbacks = null;
		enrollCallbacks = null;
		keyStore = null;
		keyGenerator = null;
		cancellationSignal = null;
	}

	public void enroll(byte[] data, EnrollCallbacks callbacks) {
		try {
			Timber.d("enroll");
			// The callbacks are stored first so the catch block can report through them if
			// keystore setup throws.
			enrollCallbacks = callbacks;
			prepare();
			Cipher cipher = createCipher();
			SecretKey key = keyGenerator.generateKey();
			// No IV is passed, so the cipher chooses one; encryptData reads it back with getIV and
			// keeps it with the ciphertext.
			cipher.init(Cipher.ENCRYPT_MODE, key);

			cancellationSignal = new CancellationSignal();
			FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
			// The key requires user authentication, so the cipher works only after the scan inside
			// authenticate succeeds; a null handler delivers the callbacks on the main thread.
			fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new EnrollFpCallbacks(data),
					null);
		} catch (Exception e) {
			Timber.e(e, "enroll:");
			enrollCallbacks.onEnrollDecodeError();
			recycle();
		}
	}

	private void encryptData(byte[] data, Cipher cipher) {
		try {
			Timber.d("encryptData");
			byte[] bytes = cipher.doFinal(data);
			CipherBundle cipherBundle = new CipherBundle(null, bytes, cipher.getIV());
			enrollCallbacks.onEnrollSuccess(data, cipherBundle);
		} catch (BadPaddingException | IllegalBlockSizeException e) {
			Timber.e(e, "encryptData:");
			enrollCallbacks.onEnrollDecodeError();
		}
		// This runs on both success and failure, so each call serves one operation and leaves no
		// state behind.
		recycle();
	}

	public void auth(CipherBundle cipherBundle, AuthCallbacks callbacks) {
		Timber.d("auth");
		try {
			authCallbacks = callbacks;
			prepare();
			Key key = keyStore.getKey(KEY_KEYSTORE_ALIAS, null);
			// prepare also sets up the key generator, but auth only reads the existing key; a null
			// key means no key exists under the alias.
			if (key == null) {
				authCallbacks.onAuthDecodeError();
				recycle();
				return;
			}
			Cipher cipher = createCipher();
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(cipherBundle.iv));

			cancellationSignal = new CancellationSignal();
			FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
			fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new AuthFpCallbacks(cipherBundle), null);
		} catch (KeyPermanentlyInvalidatedException e) {
			Timber.e(e, "auth:");
			authCallbacks.onAuthKeyInvalidated();
			recycle();
		} catch (Exception e) {
			Timber.e(e, "auth:");
			authCallbacks.onAuthDecodeError();
			recycle();
		}
	}

	private void decryptData(CipherBundle cipherBundle, Cipher cipher) {
		Timber.d("decryptData");
		try {
			// A wrong key or damaged ciphertext fails here on padding and is reported as a decode
			// error.
			byte[] decrypted = cipher.doFinal(cipherBundle.data);
			authCallbacks.onAuthSuccess(decrypted);
		} catch (BadPaddingException | IllegalBlockSizeException e) {
			Timber.e(e, "decryptData:");
			authCallbacks.onAuthDecodeError();
		}
		recycle();
	}

	private void prepare() {
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);

			keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
					"AndroidKeyStore");

			// The key is AES in CBC mode with PKCS7 padding, usable for encryption and decryption
			// only after user authentication; createCipher must ask for the same transformation.
			KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(KEY_KEYSTORE_ALIAS,
					KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setUserAuthenticationRequired(true)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
					.build();

			keyGenerator.init(spec);
		} catch (Exception e) {
			// Wrapping the failure in a RuntimeException lets the catch-all blocks in enroll and
			// auth turn it into an error callback.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private static Cipher createCipher() {
		try {
			return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
					+ KeyProperties.BLOCK_MODE_CBC + "/"
					+ KeyProperties.ENCRYPTION_PADDING_PKCS7);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private class EnrollFpCallbacks extends FingerprintManager.AuthenticationCallback {
		private final byte[] data;

		public EnrollFpCallbacks(byte[] data) {
			this.data = data;
		}

		@Override
		public void onAuthenticationError(int errMsgId, CharSequence errString) {
			cancellationSignal = null;
			enrollCallbacks.onEnrollFatalError(errMsgId, errString);
		}

		@Override
		public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
			enrollCallbacks.onEnrollHelp(helpMsgId, helpString);
		}

		@Override
		public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
			cancellationSignal = null;
			// A copy is encrypted and passed on. The original buffer is then overwritten with a
			// repeating 0 to 7 pattern, so a 10-byte buffer becomes 0,1,2,3,4,5,6,7,0,1.
			encryptData(Arrays.copyOf(data, data.length), result.getCryptoObject().getCipher());
			for (int i = 0, size = data.length; i < size; i++) {
				data[i] = (byte) (i % 8);
			}
		}

		@Override
		public void onAuthenticationFailed() {
			enrollCallbacks.onEnrollCredentialsError();
		}
	}

	private class AuthFpCallbacks extends FingerprintManager.AuthenticationCallback {
		private final CipherBundle bundle;

		public AuthFpCallbacks(CipherBundle bundle) {
			this.bundle = bundle;
		}

		@Override
		public void onAuthenticationError(int errMsgId, CharSequence errString) {
			cancellationSignal = null;
			// authCallbacks may already be null after recycle, so these checks skip platform calls
			// that arrive late.
			if (authCallbacks != null) {
				authCallbacks.onAuthFatalError(errMsgId, errString);
			}
		}

		@Override
		public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
			if (authCallbacks != null) {
				authCallbacks.onAuthHelp(helpMsgId, helpString);
			}
		}

		@Override
		public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
			cancellationSignal = null;
			decryptData(bundle, result.getCryptoObject().getCipher());
		}

		@Override
		public void onAuthenticationFailed() {
			if (authCallbacks != null) {
				authCallbacks.onAuthCredentialsError();
			}
		}
	}


}
