package ru.fenrivex.physical.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Uris of files the app shares and of content it is given.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * A content uri another app may open (with a read grant) for one of the app's own files,
     * served by the app's FileProvider ({@code <package>.fileprovider}).
     */
    public static Uri getPublicUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The uri's type: from its content provider, else from its file extension; null if unknown. */
    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) {
            String name = getResourceName(context, uri);
            int dot = name == null ? -1 : name.lastIndexOf('.');
            extension = dot >= 0 ? name.substring(dot + 1) : null;
        }
        return extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /** The name the content is shown under (a file's name); null if it has none. */
    public static String getResourceName(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                return uri.getLastPathSegment();
            }
        }
        return uri.getLastPathSegment();
    }
}
