/*
 * Static view helpers: one opens an external app through a fixed URI when given a specific link
 * key, and one sets the enabled state of a container's children.
 */
package ru.fenrivex.physical.ui.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

/**
 * Various view related utils.
 */
public final class ViewUtils {

    public static void gotoMobileSign(Context context, String link) {
        // The literal-first equals returns false for a null link, so only the exact key triggers
        // navigation.
        if ("mobile_sign".equals(link)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mobileSignPrio://prioBank"));
                // NEW_TASK lets the activity start from any Context, not only from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }

        }
    }

    /**
     * Only direct children change: grandchildren and the container itself keep their enabled
     * state.
     */
    public static void enableDescendants(ViewGroup container, boolean enabled) {
        for (int i = 0, len = container.getChildCount(); i < len; i++) {
            container.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Throwing stops instantiation even through reflection.
     */
    private ViewUtils() {
        throw new UnsupportedOperationException();
    }
}
