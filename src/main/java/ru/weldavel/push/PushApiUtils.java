package ru.weldavel.push;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hex, hashing and code helpers of the push protocol (see {@link PushApiClient}). Hex is lower
 * case.
 */
public class PushApiUtils {

    /**
     * Alphabet of the confirmation code shown to the user: digit values 0..47.
     */
    static final String BASE48 = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnp";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Hex of SHA-1 of the data.
     */
    public static String sha1(byte[] data) {
        return sha1(data, 1);
    }

    /**
     * Hex of SHA-1 applied {@code rounds} times (each round hashes the previous digest).
     */
    public static String sha1(byte[] data, int rounds) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] d = data;
            for (int i = 0; i < rounds; i++) {
                d = md.digest(d);
            }
            return bytesToHex(d);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hex of HMAC-SHA1 over the UTF-8 bytes of {@code data}, keyed with the UTF-8 bytes of
     * {@code keyHex} (the hex string itself, not the bytes it encodes).
     */
    public static String hmacSha1(String data, String keyHex) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(keyHex.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return bytesToHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new registration id: 16 random bytes as hex.
     */
    public static String getRandomString() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return bytesToHex(b);
    }

    /**
     * Reads a confirmation code written in {@link #BASE48} (most significant digit first) and
     * returns the number as hex of even length, e.g. "10" gives "30".
     */
    public static String base48ToHex(String code) {
        BigInteger value = BigInteger.ZERO;
        BigInteger base = BigInteger.valueOf(48);
        for (int i = 0; i < code.length(); i++) {
            int digit = BASE48.indexOf(code.charAt(i));
            if (digit < 0) {
                throw new IllegalArgumentException("not a code character: " + code.charAt(i));
            }
            value = value.multiply(base).add(BigInteger.valueOf(digit));
        }
        String hex = value.toString(16);
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }
}
