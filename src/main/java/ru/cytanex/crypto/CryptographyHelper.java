package ru.cytanex.crypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the mobile key under the user's PIN. The AES key comes from PBKDF2 (HMAC-SHA1, 10000
 * rounds) over PIN + device id with a random 16-byte salt; the mobile key is sealed with
 * AES/CTR (16-byte IV) and no tag, so a wrong PIN gives other bytes rather than an error: the
 * device holds no way to test a PIN, and only the bank's MKEY_ERROR tells (and counts) a wrong one.
 */
public class CryptographyHelper {

    private static final int KEY_BYTES = 32;
    private static final int SALT_BYTES = 16;
    private static final int IV_BYTES = 16;
    private static final int ITERATIONS = 10000;
    
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A fresh random mobile key.
     */
    public static byte[] getPinBytes() {
        return random(KEY_BYTES);
    }

    public static CipherBundle encode(String deviceId, byte[] bytes, String pin) throws GeneralSecurityException {
        byte[] salt = random(SALT_BYTES);
        byte[] iv = random(IV_BYTES);
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(pin, deviceId, salt), new IvParameterSpec(iv));
        return new CipherBundle(salt, cipher.doFinal(bytes), iv);
    }

    public static byte[] decode(String pin, String deviceId, CipherBundle bundle) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(pin, deviceId, bundle.salt), new IvParameterSpec(bundle.iv));
        return cipher.doFinal(bundle.data);
    }

    private static SecretKey key(String pin, String deviceId, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec((pin + deviceId).toCharArray(), salt, ITERATIONS, KEY_BYTES * 8);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        spec.clearPassword();
        return new SecretKeySpec(key, "AES");
    }

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }
}
