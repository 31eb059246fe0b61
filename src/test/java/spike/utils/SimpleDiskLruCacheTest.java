package spike.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The agreements cache: a download is stored under its name, a new one replaces it, and the
 * oldest files go once the limit is passed; files from an earlier run are kept and counted.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleDiskLruCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ByteArrayInputStream bytes(int n, int value) {
        byte[] b = new byte[n];
        java.util.Arrays.fill(b, (byte) value);
        return new ByteArrayInputStream(b);
    }

    @Test
    public void storesReplacesAndEvictsOldest() throws Exception {
        File dir = new File(tmp.getRoot(), "agreements");
        SimpleDiskLruCache cache = new SimpleDiskLruCache(dir, 100, true);
        assertFalse(cache.isPrepared());
        cache.prepare();
        assertTrue(cache.isPrepared());

        File f = cache.put("dbo_conditions.pdf", bytes(10, 1));
        assertEquals("dbo_conditions.pdf", f.getName());
        f = cache.put("dbo_conditions.pdf", bytes(20, 2));
        assertEquals(20, f.length());
        assertEquals(2, Files.readAllBytes(f.toPath())[0]);

        File b = cache.put("b", bytes(60, 3));
        File c = cache.put("c", bytes(30, 4));    // 110 > 100: the oldest goes
        assertFalse(f.exists());
        assertTrue(b.exists() && c.exists());
        assertArrayEquals(new String[]{"b", "c"}, sortedNames(dir));

        // A later run takes the files back, oldest first, and keeps the total under the limit.
        b.setLastModified(1_000_000L);
        c.setLastModified(2_000_000L);
        SimpleDiskLruCache again = new SimpleDiskLruCache(dir, 100, true);
        again.prepare();
        again.put("d", bytes(20, 5));
        assertArrayEquals(new String[]{"c", "d"}, sortedNames(dir));
    }

    private static String[] sortedNames(File dir) {
        String[] names = dir.list();
        java.util.Arrays.sort(names);
        return names;
    }
}
