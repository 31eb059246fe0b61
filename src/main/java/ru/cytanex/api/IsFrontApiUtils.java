package ru.cytanex.api;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashes and signatures of the mobile key (the secret that PIN and fingerprint login keep on the
 * device and that the server holds from its registration).
 */
public final class IsFrontApiUtils {

    private IsFrontApiUtils() {
    }

    /**
     * @return SHA-256 of data as lower-case hex (the app sends it upper-cased as mkey_hash)
     */
    public static String sha256(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a server challenge with the mobile key: lower-case hex of HMAC-SHA256, keyed with the
     * key's bytes, over the UTF-8 bytes of the challenge followed by data (when not null). The
     * server, holding the same key, computes the same value.
     */
    public static String generateMobileKeySignature(String challenge, byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            String message = data == null ? challenge : challenge + data;
            return hex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
