package ru.cytanex.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PIN login's key store: the mobile key comes back with the right PIN only.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptographyHelperTest {

    @Test
    public void mobileKeyOpensWithItsPinOnly() throws Exception {
        byte[] key = CryptographyHelper.getPinBytes();
        CipherBundle bundle = CryptographyHelper.encode("device-1", key, "1234");

        assertArrayEquals(key, CryptographyHelper.decode("1234", "device-1", bundle));
        try {
            CryptographyHelper.decode("1235", "device-1", bundle);
            fail("a wrong PIN must not open the key");
        } catch (GeneralSecurityException expected) {
        }
        try {
            CryptographyHelper.decode("1234", "device-2", bundle);
            fail("another device must not open the key");
        } catch (GeneralSecurityException expected) {
        }
    }
}
