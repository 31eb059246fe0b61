package spike.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Files in one directory, named by their keys, whose total size is kept under a limit: after a
 * {@link #put}, the files stored longest ago are deleted until the rest fit (the newest file is
 * always kept). {@link #prepare()} must run once before use.
 */
public class SimpleDiskLruCache {

    private final File directory;
    private final long maxSize;
    private final boolean restore;

    /** Key to file, oldest first. */
    private final LinkedHashMap<String, File> entries = new LinkedHashMap<>();
    private long size;
    private boolean prepared;

    /**
     * @param restore whether {@link #prepare()} takes the files already in the directory into the
     *                cache (oldest first) instead of deleting them
     */
    public SimpleDiskLruCache(File directory, long maxSize, boolean restore) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.restore = restore;
    }

    public synchronized boolean isPrepared() {
        return prepared;
    }

    public synchronized void prepare() throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        entries.clear();
        size = 0;
        File[] files = directory.listFiles(File::isFile);
        if (files == null) {
            throw new IOException("Cannot list " + directory);
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (restore) {
                entries.put(file.getName(), file);
                size += file.length();
            } else if (!file.delete()) {
                throw new IOException("Cannot delete " + file);
            }
        }
        prepared = true;
        trim();
    }

    /**
     * Stores the stream's content under the key, replacing an earlier one, and returns its file.
     * The stream is read to its end and closed.
     */
    public synchronized File put(String key, InputStream in) {
        File file = new File(directory, key);
        File tmp = new File(directory, key + ".tmp");
        try (InputStream source = in; OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            tmp.delete();
            throw new UncheckedIOException(e);
        }
        File old = entries.remove(key);
        if (old != null) {
            size -= old.length();
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new UncheckedIOException(new IOException("Cannot write " + file));
        }
        entries.put(key, file);
        size += file.length();
        trim();
        return file;
    }

    private void trim() {
        Iterator<Map.Entry<String, File>> it = entries.entrySet().iterator();
        while (size > maxSize && entries.size() > 1) {
            File file = it.next().getValue();
            size -= file.length();
            file.delete();
            it.remove();
        }
    }
}
