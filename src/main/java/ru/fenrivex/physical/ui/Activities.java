/*
 * Static helpers that launch other activities: safeStart starts an intent and, when no app can
 * handle it, shows a short toast and returns false. openUrl and makeCall build view and dial
 * intents, return false for a null argument, and otherwise pass the result of safeStart on.
 */
package ru.fenrivex.physical.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ru.fenrivex.physical.R;

public final class Activities {
    public static boolean safeStart(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.err_no_app, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public static boolean openUrl(Context context, String url) {
        if (url == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return safeStart(context, intent);
    }

    public static boolean makeCall(Context context, String phone) {
        if (phone == null) return false;
        // A bare number such as 123 becomes tel:123, and ACTION_DIAL opens the dialer with it
        // without placing the call.
        if (!phone.startsWith("tel:")) phone = "tel:" + phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
        return safeStart(context, intent);
    }

    private Activities() {
        throw new AssertionError();
    }
}
