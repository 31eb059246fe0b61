/*
 * Keeps the push key hex and hash in a separate SharedPreferences file. Each value is
 * RSA-encrypted and stored as Base64 text, while other settings stay with the Store base class.
 * Each preference name also serves as the Android keystore alias, so every value has its own key
 * pair, created on first use by getPrivateKeyEntry through createKeys. encrypt and decrypt first
 * call init, which opens the keystore lazily. purgeAll clears the encrypted file and then the base
 * store, leaving the keystore entries in place.
 */
package ru.fenrivex.physical.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import timber.log.Timber;

public class EncryptedStore extends Store {
    /**
     * getCipher joins these into "RSA/NONE/PKCS1Padding". With a 2048-bit key and PKCS#1 padding,
     * one doFinal call takes at most 245 bytes of input, so a longer value makes encrypt throw.
     */
    private static final String CIPHER_ALGORITHM = "RSA";
    private static final String CIPHER_MODE = "NONE";
    private static final String CIPHER_PADDING = "PKCS1Padding";

    private static final String PREFS_NAME = "encrypted_store";
    private static final Charset PREFS_CHARSET = Charset.forName("UTF-8");

    private static final String PREFS_KEY_HEX = "key_hex";
    private static final String PREFS_KEY_HASH = "key_hash";
    /**
     * Both key generators use this size, so keys made on old and new API levels match.
     */
    private static final int KEY_SIZE = 2048;

    private final SharedPreferences encryptedPrefs;
    /**
     * Null until init runs. getPrivateKeyEntry and isSigningKey use it without checking, so they
     * depend on encrypt or decrypt having called init first.
     */
    private KeyStore androidKeyStore;

    public EncryptedStore(Context context) {
        super(context);
        encryptedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void setPushKeyHex(String key) {
        // Null removes the entry.
        if (key == null) {
            encryptedPrefs.edit().remove(PREFS_KEY_HEX).apply();
        } else {
            String encKey = encrypt(PREFS_KEY_HEX, key.getBytes(PREFS_CHARSET));
            // apply writes to disk asynchronously, but the in-memory preferences see the new value
            // immediately.
            encryptedPrefs.edit().putString(PREFS_KEY_HEX, encKey).apply();
        }
    }

    @Override
    public String getPushKeyHex() {
        String encKey = encryptedPrefs.getString(PREFS_KEY_HEX, null);
        if (encKey == null) {
            return null;
        }
        // Throws if the stored text cannot be decrypted, for example when the key pair was
        // regenerated after the old one was lost. It returns null only when no key entry can be
        // obtained.
        byte[] key = decrypt(PREFS_KEY_HEX, encKey);
        if (key == null) {
            return null;
        }
        return new String(key, PREFS_CHARSET);
    }

    @Override
    public void setPushKeyHash(String hash) {
        if (hash == null) {
            encryptedPrefs.edit().remove(PREFS_KEY_HASH).apply();
        } else {
            // Uses the same scheme as the hex key but its own alias, so the two values never share
            // a key pair.
            String encKey = encrypt(PREFS_KEY_HASH, hash.getBytes(PREFS_CHARSET));
            encryptedPrefs.edit().putString(PREFS_KEY_HASH, encKey).apply();
        }
    }

    @Override
    public String getPushKeyHash() {
        String encKey = encryptedPrefs.getString(PREFS_KEY_HASH, null);
        if (encKey == null) {
            return null;
        }
        byte[] key = decrypt(PREFS_KEY_HASH, encKey);
        if (key == null) {
            return null;
        }
        return new String(key, PREFS_CHARSET);
    }

    @Override
    public void purgeAll() {
        // Clears only the preference file. The RSA key pairs stay in the keystore and are reused
        // on the next write.
        encryptedPrefs.edit().clear().apply();
        super.purgeAll();
    }

    private void init() {
        // Returns at once after the first successful load, so repeated calls are cheap.
        if (androidKeyStore != null) {
            return;
        }

        try {
            //Now we need to get AndroidKeyStore instance.
            //And load the keys that are saved in it.
            androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore provider is loaded with null, taking no stream or password.
            androidKeyStore.load(null);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }


    /**
     * Throws RuntimeException when no private key entry can be found or created. Any cipher error
     * is rethrown unchecked.
     */
    private String encrypt(String alias, byte[] input) {
        init();
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(alias);
            if (privateKeyEntry == null) {
                // getPrivateKeyEntry logs any failure and returns null. This line turns that
                // silent failure into an exception, which the catch below wraps again.
                throw new IllegalStateException("No private key entry for " + alias);
            }

            PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
            // get the cipher object and initialize with the PublicKey
            Cipher outCipher = getCipher();
            outCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            //encrypt and encode with Base64
            byte[] encr_bytes = outCipher.doFinal(input);
            // NO_WRAP keeps the result on one line, and decrypt decodes with the same flag.
            return Base64.encodeToString(encr_bytes, Base64.NO_WRAP);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


    private byte[] decrypt(String alias, String enc) {
        init();
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(alias);
            if (privateKeyEntry == null) {
                // Unlike in encrypt, a missing key entry is not an error here; the getters turn it
                // into null.
                return null;
            }

            PrivateKey privateKey = privateKeyEntry.getPrivateKey();
            // get the cipher object and initialize with the PrivateKey
            Cipher outCipher = getCipher();
            outCipher.init(Cipher.DECRYPT_MODE, privateKey);
            //decode from Base64 and decrypt
            byte[] encr_bytes = Base64.decode(enc, Base64.NO_WRAP);
            return outCipher.doFinal(encr_bytes);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    //Get cipher instance.
    private static Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(String.format("%s/%s/%s", CIPHER_ALGORITHM, CIPHER_MODE, CIPHER_PADDING));
    }

    //check the keyStore for keys.
    //If aliases not exist, create them.
    private void createKeys(String alias) throws NoSuchProviderException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        if (!isSigningKey(alias)) {
            // KeyGenParameterSpec arrived in API 23, so older devices take the
            // KeyPairGeneratorSpec path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                createKeysM(alias);
            } else {
                createKeysJBMR2(alias);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void createKeysJBMR2(String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // Create a start and end time, for the validity range of the key pair that's about to be generated.
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // The certificate is valid for thirty years from now.
        end.add(Calendar.YEAR, 30);
        // The serial number is derived from the alias, so regenerating under the same alias gives
        // the same serial.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setKeySize(KEY_SIZE)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        //Initialize Key Pair Generator.
        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(CIPHER_ALGORITHM, "AndroidKeyStore");
        kpGenerator.initialize(spec);
        //Generate Key Pair Mapping
        kpGenerator.generateKeyPair();
    }

    @TargetApi(Build.VERSION_CODES.M)
    static void createKeysM(String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        final KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(CIPHER_ALGORITHM, "AndroidKeyStore");
        // The pair is declared for both encryption and decryption, with PKCS#1 padding to match
        // CIPHER_PADDING. It requires no user authentication, so it can be used without a
        // lock-screen prompt.
        final KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(KEY_SIZE, RSAKeyGenParameterSpec.F4))
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                .setUserAuthenticationRequired(false)
                .build();
        //Initialize Key Pair Generator.
        kpGenerator.initialize(spec);
        //Generate Key Pair Mapping
        kpGenerator.generateKeyPair();
    }


    //Get the private key entry, creating the key pair if it is missing
    private KeyStore.PrivateKeyEntry getPrivateKeyEntry(String alias) {
        // Any exception is logged and turned into null. Encrypt then throws and decrypt returns
        // null.
        KeyStore.PrivateKeyEntry result = null;
        try {
            //Get private key
            KeyStore.Entry entry = androidKeyStore.getEntry(alias, null);
            // A missing alias triggers key generation and a second lookup. If generation fails,
            // the exception is logged below and null is returned.
            if (entry == null) {
                createKeys(alias);
                entry = androidKeyStore.getEntry(alias, null);
            }

            // An entry of any other kind under the same alias is ignored and gives null.
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                result = (KeyStore.PrivateKeyEntry) entry;
            }
        } catch (Exception ex) {
            Timber.e(ex, "getPrivateKeyEntry:");
        }
        return result;
    }

    //check the keyStore for keys.
    private boolean isSigningKey(String alias) {
        boolean result = false;
        try {
            // Any keystore error counts as "no key", so createKeys will then try to generate one.
            result = androidKeyStore.containsAlias(alias);
        } catch (Exception ex) {
            Timber.e(ex, "isSigningKey:");
        }
        return result;
    }
}
