package ru.fenrivex.physical.utils;

import android.content.pm.PackageManager;

/**
 * Reads the results of a permission request.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when every permission asked for was granted (and at least one was asked). */
    public static boolean grantedAll(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when at least one permission asked for was granted. */
    public static boolean grantedAny(int[] grantResults) {
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
