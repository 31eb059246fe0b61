package ru.cytanex.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PIN login's key store: the mobile key comes back with the right PIN only, and a wrong PIN
 * is not told on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptographyHelperTest {

    @Test
    public void mobileKeyOpensWithItsPinOnly() throws Exception {
        byte[] key = CryptographyHelper.getPinBytes();
        CipherBundle bundle = CryptographyHelper.encode("device-1", key, "1234");

        assertArrayEquals(key, CryptographyHelper.decode("1234", "device-1", bundle));
        // No error on a wrong PIN or device: other bytes, which only the bank can refuse.
        assertFalse(Arrays.equals(key, CryptographyHelper.decode("1235", "device-1", bundle)));
        assertFalse(Arrays.equals(key, CryptographyHelper.decode("1234", "device-2", bundle)));
    }
}
