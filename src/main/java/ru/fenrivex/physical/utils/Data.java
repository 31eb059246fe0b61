/*
 * Pairs a file's URI, obtained from UriUtils.getPublicUri, with its MIME type; both are fixed at
 * construction.
 */
package ru.fenrivex.physical.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class Data {
    public final Uri uri;
    public final String mimeType;

    public Data(Context context, File file, String mimeType) {
        uri = UriUtils.getPublicUri(context, file);
        this.mimeType = mimeType;
    }
}
