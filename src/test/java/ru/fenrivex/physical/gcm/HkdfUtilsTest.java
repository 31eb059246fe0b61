/*
 * Derives key material with HkdfUtils from a fixed salt, input key and info, then compares its hex
 * form with the expected output; PushApiUtils does the hex conversions both ways.
 */
package ru.fenrivex.physical.gcm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.weldavel.push.PushApiUtils;

/**
 * HKDF against RFC 5869, appendix A.1 (test case 1).
 */
@RunWith(RobolectricTestRunner.class)
public class HkdfUtilsTest {

    @Test
    public void rfc5869TestCase1() throws Exception {
        byte[] ikm = PushApiUtils.hexStringToByteArray("0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b");
        byte[] salt = PushApiUtils.hexStringToByteArray("000102030405060708090a0b0c");
        byte[] info = PushApiUtils.hexStringToByteArray("f0f1f2f3f4f5f6f7f8f9");

        // The length 42 asks for 42 bytes, so the expected string has 84 hex digits; derive takes
        // the salt first and the input key second.
        assertEquals("3cb25f25faacd57a90434f64d0362f2a2d2d0a90cf1a5a4c5db02d56ecc4c5bf34007208d5b887185865",
                PushApiUtils.bytesToHex(HkdfUtils.derive(salt, ikm, info, 42)));
    }
}
