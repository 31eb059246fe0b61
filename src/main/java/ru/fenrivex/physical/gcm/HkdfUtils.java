package ru.fenrivex.physical.gcm;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HKDF with HMAC-SHA256 (RFC 5869). Push registration runs it over the ECDH secret to get the
 * push key.
 */
public class HkdfUtils {

    private static final String HMAC = "HmacSHA256";
    private static final int HASH_LENGTH = 32;

    /**
     * The push key: 32 bytes of HKDF over the shared secret, with no salt and the info string's
     * UTF-8 bytes.
     */
    public static byte[] getDerivedKey(byte[] sharedSecret, String info) throws GeneralSecurityException {
        return derive(null, sharedSecret, info.getBytes(StandardCharsets.UTF_8), HASH_LENGTH);
    }

    /**
     * Extract then expand, RFC 5869 section 2. A null or empty salt stands for 32 zero bytes.
     */
    public static byte[] derive(byte[] salt, byte[] ikm, byte[] info, int length) throws GeneralSecurityException {
        if (length <= 0 || length > 255 * HASH_LENGTH) {
            throw new IllegalArgumentException("length out of range: " + length);
        }
        Mac mac = Mac.getInstance(HMAC);
        mac.init(new SecretKeySpec(salt == null || salt.length == 0 ? new byte[HASH_LENGTH] : salt, HMAC));
        byte[] prk = mac.doFinal(ikm);

        mac.init(new SecretKeySpec(prk, HMAC));
        byte[] okm = new byte[length];
        byte[] t = new byte[0];
        int done = 0;
        for (int i = 1; done < length; i++) {
            mac.update(t);
            mac.update(info == null ? new byte[0] : info);
            mac.update((byte) i);
            t = mac.doFinal();
            int n = Math.min(t.length, length - done);
            System.arraycopy(t, 0, okm, done, n);
            done += n;
        }
        return okm;
    }
}
