/*
 * Copies image content behind a URI into the app's photodesk directory and makes file names for
 * it. copyResource first rejects file URIs that point into the app's private data area outside
 * that directory, then opens the source through the content resolver. It names the copy by the MD5
 * hex of the source's name, or of a generated name when none is found, and streams it in 1 MiB
 * chunks, returning a file URI.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import ru.fenrivex.physical.utils.Store;
import ru.fenrivex.physical.utils.UriUtils;

final class PhotodeskUtils {

    private PhotodeskUtils() {
        throw new AssertionError();
    }

    static Uri copyResource(Context context, Store store, Uri uri) throws IOException {
        // The source check runs before anything is opened, so a rejected path throws without
        // creating a file.
        checkFileSource(context, store, uri);

        final InputStream is = context.getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new IllegalArgumentException();
        }

        String name = UriUtils.getResourceName(context, uri);
        if (TextUtils.isEmpty(name)) {
            name = generateFileName();
        }

        // Hashing gives a 32-character hex name; the same source name maps to the same file, which
        // is then overwritten.
        final File file = new File(store.getPhotodeskDir(), md5(name));
        final FileOutputStream output = new FileOutputStream(file);

        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            while ((length = is.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            output.flush();
            // Closing here surfaces write errors before the URI is returned; the close in finally
            // is then a no-op, and the input stream closes even if closing output throws.
            output.close();
            return Uri.fromFile(file);
        } finally {
            try {
                output.close();
            } finally {
                is.close();
            }
        }
    }

    static String getRandomFileName() {
        return md5(generateFileName());
    }

    // A file:// source must not point into the application's private data directory,
    // except for files the application itself keeps in the photodesk directory
    private static void checkFileSource(Context context, Store store, Uri uri) throws IOException {
        if (!ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return;
        }
        final String path = uri.getPath();
        if (path == null) {
            throw new IllegalArgumentException();
        }
        // Canonical paths resolve .. segments and symbolic links, so a path is judged by where it
        // really lands.
        final File source = new File(path).getCanonicalFile();
        final File dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalFile();
        if (isInside(source, dataDir) && !isInside(source, store.getPhotodeskDir().getCanonicalFile())) {
            throw new IllegalArgumentException();
        }
    }

    private static boolean isInside(File file, File dir) {
        // Walks up through each parent, so the file counts as inside when it equals dir itself.
        for (File current = file; current != null; current = current.getParentFile()) {
            if (current.equals(dir)) {
                return true;
            }
        }
        return false;
    }

    private static String generateFileName() {
        // Date's hash folds the millisecond value into an int, so two calls in the same
        // millisecond give the same name.
        return Integer.toHexString(new Date().hashCode());
    }

    // Falls back to the input itself when MD5 is unavailable
    private static String md5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            byte[] output = digest.digest(input.getBytes(Charset.forName("utf-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : output) {
                // Each byte becomes two lowercase hex digits, giving 32 characters for MD5's 16
                // bytes.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }
        return input;
    }

    static final int BUFFER_SIZE = 1048576;
}
