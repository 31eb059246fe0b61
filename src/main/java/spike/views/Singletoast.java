/*
 * Keeps the last toast in a static field and cancels it before showing the next one, so toasts
 * replace each other instead of queueing.
 */
package spike.views;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Shows one toast at a time: a new one cancels the one still on screen.
 */
public final class Singletoast {

    private static Toast current;

    private Singletoast() {
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int textId) {
        show(context, context.getText(textId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int textId, int duration) {
        show(context, context.getText(textId), duration);
    }

    /**
     * Synchronized so that concurrent callers cancel and replace the field one at a time; the
     * toast is made with the application context, not the caller's.
     */
    public static synchronized void show(Context context, CharSequence text, int duration) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context.getApplicationContext(), text, duration);
        current.show();
    }
}
